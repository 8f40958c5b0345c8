/*
 * Dismisses and clears any dialog the fragment already holds, then stores a newly created loading
 * dialog in its place.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

import app.ui.effects.createLoadingDialog

fun loadingDialogCoroutine(fragment: CertificationNotifyFragment) {
    fragment.dialog?.apply {
        dismiss()
        fragment.dialog = null
    }
    fragment.dialog = createLoadingDialog(fragment.requireContext(), false)
}

