/*
 * Restores a deleted bookmark at the position recorded on delete. Nothing happens when no position
 * is stored or the id is already in the list.
 */
package app.bookmark2

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark

internal fun BookmarkListFragment.reviveBookmarkContinuation(bookmark: Bookmark?) {
    val bookmark = bookmark ?: return
    val adapter = bookmarkAdapter ?: return
    val position = deletedBookmarkPosition
    if (position < 0) return
    val alreadyExists = adapter.bookmarks.any { it.bookmarkId == bookmark.bookmarkId }
    if (!alreadyExists) {
        adapter.bookmarks.add(position, bookmark)
        adapter.notifyItemInserted(position)
        adapter.noItemsMessageActions.showList()
    }
    // Resetting to -1 makes each recorded position usable once. For example, a bookmark deleted at
    // 3 is reinserted at 3 only a single time.
    deletedBookmarkPosition = -1
}
