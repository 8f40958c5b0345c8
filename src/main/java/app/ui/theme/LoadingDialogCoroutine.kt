/*
 * Replaces the fragment's loading dialog with a new one. Any dialog already held is dismissed and
 * cleared first, so two are never left open at once.
 */
package app.ui.theme

import app.ui.effects.createLoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

class LoadingDialogCoroutine(
    private val fragment: MainThemeInfoFragment
) : suspend (CoroutineScope) -> Unit {
    /** The form CertificationObserver launches (its last argument is unused). */
    constructor(fragment: MainThemeInfoFragment, unused: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        if (fragment.dialog != null) {
            fragment.dialog?.dismiss()
            fragment.dialog = null
        }
        // requireContext throws if the fragment is not attached, so this must run while it is.
        fragment.dialog = createLoadingDialog(fragment.requireContext(), false)
    }
}
