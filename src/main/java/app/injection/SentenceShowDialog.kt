package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment
import dialog.DialogFactory

/**
 * The first call creates (and shows) the dialog and later calls show it. Without a context it stays null,
 * so the next call retries.
 */
fun sentenceShowDialog(fragment: SentenceListenAndSpeakFragment) {
    if (fragment.dialog == null) {
        val context = fragment.context
        fragment.dialog = if (context != null) {
            DialogFactory.create(fragment, context)
        } else null
    } else {
        if (!fragment.dialog!!.isShowing) {
            fragment.dialog!!.show()
        }
    }
}
