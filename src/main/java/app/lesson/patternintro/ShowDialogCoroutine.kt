package app.lesson.patternintro

import com.jalnelia.mangolingo.fragments.lesson.lesson_start.ExamplePlayerFragment
import dialog.DialogFactory

/**
 * The first call creates (and shows) the dialog. Later calls show it if hidden. A null context retries
 * creation.
 */
fun ExamplePlayerFragment.showDialog() {
    val dialog = permissionDialog
    if (dialog == null) {
        permissionDialog = context?.let { DialogFactory.createDialog(this@showDialog, it) }
    } else if (!dialog.isShowing) {
        permissionDialog!!.show()
    }
}
