package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity

/**
 * Body of the coroutine launched from showExitDialog: runs the given action and closes the dialog.
 */
internal fun LessonActivity.dismissDialogContinuation(block: (() -> Unit)?) {
    // The action runs before the dialog is dismissed.
    block?.invoke()
    secondDialog?.dismiss()
}
