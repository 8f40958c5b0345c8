package app.bookmark2

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark

/**
 * Per-item bookmark events. Each handler receives the bookmark the event concerns.
 */
interface BookmarkItemListener {
    fun onBookmarkClick(bookmark: Bookmark)
    fun onBookmarkLongClick(bookmark: Bookmark)
    fun onBookmarkDeleteRequested(bookmark: Bookmark)
    fun onBookmarkPlay(bookmark: Bookmark)
    fun onBookmarkShared(bookmark: Bookmark)
    fun onBookmarkFavorite(bookmark: Bookmark)
    fun onBookmarkUnsaved(bookmark: Bookmark)
}
