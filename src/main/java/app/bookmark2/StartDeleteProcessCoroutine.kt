/*
 * Deletes a bookmark and shows a custom undo snackbar whose action button runs runDeleteBookmark
 * for that same bookmark.
 */
package app.bookmark2

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import kotlinx.coroutines.launch

suspend fun BookmarkListFragment.startDeleteProcess(deleteTarget: Bookmark) {
    // Without a view binding, this returns before anything is deleted.
    binding ?: return

    bookmarkViewModel.deleteBookmark(deleteTarget).apply {
        observe(viewLifecycleOwner, BookmarkDeleteObserver(this@startDeleteProcess, 1))
    }
    // dismiss the previous snackbar
    snackbar?.dismiss()

    val parent = binding.root
    snackbar = Snackbar.make(
        parent,
        parent.resources.getText(R.string.toast_card_unsaved),
        Snackbar.LENGTH_LONG,
    ).apply {
        val layout = view as Snackbar.SnackbarLayout?
        layout?.run {
            // Strips the default snackbar content, padding and background so only the inflated
            // undo layout shows.
            removeAllViews()
            setPadding(0, 0, 0, 0)
            setBackgroundColor(Color.TRANSPARENT)
            // attachToRoot is false because addView does the attaching, and clipToOutline clips
            // the children to the inflated view's outline.
            addView(
                layoutInflater.inflate(R.layout.snackbar_bookmark_undo, this, false).apply {
                    clipToOutline = true
                }
            )
        }

        // The click passes this snackbar instance, not the field, so a later call that replaces
        // the field doesn't change which snackbar is dismissed.
        view.findViewById<TextView>(R.id.action)
            .setOnClickListener { lifecycleScope.launch { runDeleteBookmark(deleteTarget, this@apply) } }

        // show
        show()
    }
}
