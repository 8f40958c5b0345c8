/*
 * Listener for taps on a bookmark list item, with one method per item kind or action, each
 * receiving the tapped Bookmark.
 */
package app.bookmark2

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark

interface BookmarkItemListener {
    fun onWordClick(bookmark: Bookmark)
    fun onTopicClick(bookmark: Bookmark)
    fun onPatternClick(bookmark: Bookmark)
    fun onBookmarkPlay(bookmark: Bookmark)
    fun onClipClick(bookmark: Bookmark)
    fun onExerciseClick(bookmark: Bookmark)
    fun onBookmarkUnsaved(bookmark: Bookmark)
}
