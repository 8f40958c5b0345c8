/*
 * Prepends newly added bookmarks to the list's adapter. The extension maps the incoming items,
 * drops any the adapter already shows or whose type it does not list, and inserts the rest at the
 * top. The class wraps that call as a suspend lambda; the scope it receives is ignored.
 */
package app.bookmark2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType

internal suspend fun BookmarkListFragment.addBookmarksContinuation(addedBookmarkItems: AddedBookmarkItems?) {
    val items = addedBookmarkItems ?: return
    val adapter = bookmarkAdapter ?: return
    val mappedBookmark = toBookmarks(items)
    val newBookmark =
        mappedBookmark?.filter { !adapter.bookmarks.contains(it) }
    val newBookmarkWithLocalData =
        newBookmark?.filter {
            adapter.typeList.contains(
                BookmarkType.fromType(it.type)
            )
        }
    if (!newBookmarkWithLocalData.isNullOrEmpty()) {
        adapter.bookmarks.addAll(0, newBookmarkWithLocalData)
        adapter.notifyItemRangeInserted(0, newBookmarkWithLocalData.size)
    }
}

/** The added-bookmarks observer's launch block, in the form the dispatcher builds it. */
class AddBookmarksContinuation(
    private val items: AddedBookmarkItems?,
    private val fragment: BookmarkListFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.addBookmarksContinuation(items)
}
