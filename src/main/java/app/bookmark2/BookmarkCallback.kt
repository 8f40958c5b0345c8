/*
 * Callback contract that reports an action on a bookmark or a changed pattern string.
 */
package app.bookmark2

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark

interface BookmarkCallback {
    fun onBookmarkAction(bookmark: Bookmark)
    fun onPatternChanged(pattern: String)
}
