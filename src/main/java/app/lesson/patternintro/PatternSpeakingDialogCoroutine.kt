package app.lesson.patternintro

/**
 * Creates the dialog once and reshows it only when hidden; with no context it stays null.
 */
internal suspend fun PatternIntroSpeakingFragment.showDialog() {
    if (dialog == null) {
        dialog = context?.let { openDialog(it) }
    } else {
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }
}
