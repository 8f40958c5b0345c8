/*
 * After a video finishes, removes the matching pattern-example row when the database no longer
 * holds that bookmark. Other failures and successful lookups leave the list as it is.
 */
package app.bookmark2

import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.db.DBNoDataException

internal suspend fun BookmarkListFragment.videoFinishedContinuation(it: PatternExampleInfo) {
    val result = bookmarkViewModel.findBookmark(it.id, BookmarkType.PatternExample)
    // The lookup has already run by this point, even if there is no adapter.
    val adapter = bookmarkAdapter ?: return
    result.onFailure { throwable ->
        if (throwable is DBNoDataException) {
            adapter.bookmarks.firstOrNull { bookmark ->
                bookmark.type == BookmarkType.PatternExample.type && bookmark.itemId == it.id
            }?.let { bookmark ->
                val position = adapter.bookmarks.indexOf(bookmark)
                adapter.bookmarks.remove(bookmark)
                if (position >= 0) {
                    adapter.notifyItemRemoved(position)
                }
            }
        }
    }
}
