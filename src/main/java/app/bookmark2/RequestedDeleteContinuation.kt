/*
 * Starts deleting a bookmark requested by id and type, but only when the type matches this list.
 * The detail is fetched, and on success the callback converts it and launches the deletion in the
 * fragment's lifecycle scope. The launch is needed because the callback itself is a plain,
 * non-suspending function.
 */
package app.bookmark2

import app.bookmark.mapping.BookmarkMapper
import androidx.lifecycle.lifecycleScope
import app.util.onSuccess
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import kotlinx.coroutines.launch

internal object RequestedDeleteContinuation {
    suspend fun BookmarkListFragment.requestedDelete(it: Pair<Int, BookmarkType>?) {
        // A null request is ignored.
        val (bookmarkId, type) = it ?: return
        if (type != listType) return
        bookmarkViewModel
            .getBookmarkDetail(bookmarkId)
            .onSuccess(DetailCallback(this))
    }

    private class DetailCallback(private val fragment: BookmarkListFragment) : (BookmarkMapper) -> Unit {
        override fun invoke(result: BookmarkMapper) {
            with(fragment) {
                val bookmark = result.toBookmark()
                lifecycleScope.launch { startDeleteProcess(bookmark) }
            }
        }

    }
}
