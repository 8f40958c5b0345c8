package dialogs

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.DialogFragment

/**
 * The full-screen dialogs' scroll hooks (MainThemeDialogFragment): while injected, each time the dialog shows, its
 * content starts scrolled to the top; removed again when the dialog stops.
 */
fun DialogFragment.fragmentScrollToTopInjection(dialog: Dialog) =
    dialog.setOnShowListener { dialog.window?.decorView?.let(::scrollToTop) }

fun DialogFragment.fragmentScrollToTopRemoved() = dialog?.setOnShowListener(null)

private fun scrollToTop(view: View) {
    view.scrollTo(0, 0)
    if (view is ViewGroup) view.children.forEach(::scrollToTop)
}
