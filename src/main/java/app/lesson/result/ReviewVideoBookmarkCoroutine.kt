/*
 * Copies one pattern example's bookmark state from the view model into the video list adapter, and
 * redraws the matching row only if the adapter's list changed.
 */
package app.lesson.result

import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo

suspend fun ReviewVideoFragment.updatePatternExampleBookmark(patternExampleInfo: PatternExampleInfo) {
    val manager = bookmarkViewModel.findBookmark(patternExampleInfo.id, BookmarkType.PatternExample)
    val bookmark = manager.getOrNull()
    val adapter = binding.videoList.adapter
    if (adapter is ReviewVideoFragment.PatternExampleAdapter) {
        val index = adapter.bookmarks.find { it.itemId == patternExampleInfo.id }
        // Adds the bookmark when only the view model has it, and removes the adapter's copy when
        // only the adapter has it. In every other case the list stays as it is and no redraw
        // follows.
        val updated = when {
            index == null && bookmark != null -> {
                adapter.bookmarks.add(bookmark)
                true
            }

            index != null && bookmark == null -> {
                adapter.bookmarks.remove(index)
                true
            }

            else -> false
        }
        val position =
            adapter.patternExamples.indexOfFirst { it.id == patternExampleInfo.id }
        if (position >= 0 && updated) {
            adapter.notifyItemChanged(position)
        }
    }
}
