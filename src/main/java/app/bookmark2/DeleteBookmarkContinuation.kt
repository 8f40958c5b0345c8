/*
 * Records where the deleted bookmark sat, or -1 when it is absent, so a later revive can put it
 * back there. It then removes the bookmark from the adapter.
 */
package app.bookmark2

import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem

internal fun BookmarkListFragment.deleteBookmarkContinuation(bookmarkDeleteItem: DeleteBookmarkItem, it: DeleteBookmarkItem) {
    val tmpAdapter = bookmarkAdapter ?: return
    deletedBookmarkPosition = tmpAdapter.bookmarks.indexOfFirst { it.bookmarkId == bookmarkDeleteItem.bookmarkId }
    tmpAdapter.removeBookmark(it.bookmarkId)
}
