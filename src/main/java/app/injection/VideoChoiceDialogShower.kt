package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment
import dialog.DialogFactory

class VideoChoiceDialogShower(private val fragment: VideoChoiceAnswerFragment) {
    suspend fun invokeSuspend() {
        // The first call builds (and shows) the dialog and returns without a context. Later calls
        // show it again if it is hidden.
        if (fragment.dialog == null) {
            val ctx = fragment.context ?: return
            fragment.dialog = DialogFactory.create(fragment, ctx)
        } else if (fragment.dialog?.isShowing == false) {
            fragment.dialog!!.show()
        }
    }
}
