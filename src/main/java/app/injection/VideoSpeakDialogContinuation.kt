package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment
import app.dialog.createDialog

// Creates the dialog on first use, otherwise shows it again if it is hidden.
suspend fun VideoSpeakWithMicFragment.videoSpeakDialogContinuation() {
    // A dialog that is still showing is left alone; a null context leaves it null.
    if (dialog == null) {
        dialog = context?.let { createDialog(it) }
    } else if (!dialog!!.isShowing) {
        dialog!!.show()
    }
}
