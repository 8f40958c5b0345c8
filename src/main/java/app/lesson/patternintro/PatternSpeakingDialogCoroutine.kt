package app.lesson.patternintro

import app.dialog.createDialog

/**
 * Creates (and shows) the dialog once and reshows it only when hidden; with no context it stays null.
 */
internal suspend fun PatternIntroSpeakingFragment.showDialog() {
    if (dialog == null) {
        dialog = context?.let { createDialog(it) }
    } else {
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }
}
