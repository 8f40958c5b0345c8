/*
 * Builds the fragment's dialog through DialogFactory on first use, and on later calls shows it
 * again only if it is hidden.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment
import dialog.DialogFactory

fun videoSpeakShowDialog(fragment: VideoSpeakFragment) {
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
