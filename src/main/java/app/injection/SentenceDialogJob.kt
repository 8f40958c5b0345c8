/*
 * Shows the fragment's dialog if it exists and is hidden; if none exists, this call only creates
 * and stores one without showing it.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.SentenceReadAndSpeakFragment
import dialog.DialogFactory

internal suspend fun SentenceDialogJob(fragment: SentenceReadAndSpeakFragment) {
    fragment.dialog.let {
        if (it != null) {
            if (!it.isShowing) {
                it.show()
            }
        } else {
            fragment.dialog = fragment.context?.let { ctx -> DialogFactory.create(fragment, ctx) }
        }
    }
}
