/*
 * Toggles the bookmark of one pattern example on the review video screen and mirrors the change in
 * the list adapter. invoke asks the repository whether a bookmark exists, then shows a toast and
 * plays a sound before calling the view model. When adding, each returned bookmark is appended to
 * the adapter's bookmarks and its row is refreshed with payload true. When removing, the row is
 * refreshed with payload false at once, and the matching bookmark is dropped only after the delete
 * succeeds.
 */
package app.lesson.result

import app.support.LifecycleScopes
import app.ui.common.showToastResource
import app.ui.effects.PlaySoundCoroutine
import app.util.onSuccess
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.gson
import kotlinx.coroutines.launch

class BookmarkClickJob(val fragment: ReviewVideoFragment, val pattern: PatternExampleInfo) {

    suspend operator fun invoke() {
        val model = fragment.bookmarkViewModel
        // The toast, sound and adapter changes below all follow from this single lookup, so the
        // branch is chosen from state read before any write.
        val bookmark = model.bookmarkRepository.isBookmarked(pattern.id, BookmarkType.PatternExample)
        if (!bookmark) {
            // 북마크 추가
            fragment.showToastResource(R.string.toast_card_saved)
            // The sound is skipped when the fragment is no longer attached to an activity.
            fragment.activity?.let {
                val lifecycleScope = LifecycleScopes.lifecycleScope(it)
                lifecycleScope.launch(block = PlaySoundCoroutine(it, R.raw.music_vibe_turn_on))
            }

            model.addPatternExampleBookmark(pattern).onSuccess { pair ->
                val recyclerView = fragment.binding.videoList
                val adapter = recyclerView.adapter
                // If the list holds any other adapter, the saved bookmark is not reflected in the
                // rows.
                if (adapter !is ReviewVideoFragment.PatternExampleAdapter) return@onSuccess

                // A null list in the result counts as no added patterns, so nothing changes.
                val addedPatterns = pair.first.patternExamples ?: emptyList()
                addedPatterns.forEach { addedPattern ->
                    val data = Bookmark(
                        addedPattern.bookmarkId,
                        addedPattern.insertedAt!!,
                        BookmarkType.PatternExample.type,
                        addedPattern.patternExampleId,
                        gson.toJson(addedPattern)
                    )
                    adapter.bookmarks.add(data)
                    // indexOfFirst gives -1 when the example is not in the list; takeIf drops that
                    // value, so only a real row is notified.
                    adapter.patternExamples.indexOfFirst { it.id == addedPattern.patternExampleId }
                        .takeIf { it >= 0 }?.let { index -> adapter.notifyItemChanged(index, true) }
                }
            }
        } else {
            // 북마크 해제
            fragment.showToastResource(R.string.toast_card_unsaved)
            fragment.activity?.let {
                val lifecycleScope = LifecycleScopes.lifecycleScope(it)
                lifecycleScope.launch(block = PlaySoundCoroutine(it, R.raw.music_vibe_turn_off))
            }

            val recyclerViewUnbookmark = fragment.binding.videoList
            val adapterUnbookmark = recyclerViewUnbookmark.adapter
            if (adapterUnbookmark is ReviewVideoFragment.PatternExampleAdapter) {
                // The row is redrawn as unbookmarked before the delete request returns, so the UI
                // changes even if the delete later fails.
                adapterUnbookmark.patternExamples.indexOfFirst { it.id == pattern.id }
                    .takeIf { it >= 0 }?.let { index -> adapterUnbookmark.notifyItemChanged(index, false) }
            }

            val result = model.deletePatternExampleBookmark(pattern)
            if (result.onSuccess(null)) {
                val recyclerView = fragment.binding.videoList
                val adapter = recyclerView.adapter
                if (adapter is ReviewVideoFragment.PatternExampleAdapter) {
                    // The bookmark entry is matched by the bookmarkId in the result rather than by
                    // the pattern id, and a null id leaves adapter.bookmarks unchanged.
                    val deletedItem = result.getOrNull()?.first?.bookmarkId
                    if (deletedItem != null) {
                        val removed = adapter.bookmarks.firstOrNull { it.bookmarkId == deletedItem }
                        removed?.let { deletedBookmark ->
                            val index = adapter.patternExamples.indexOfFirst { deletedBookmark.itemId == it.id }
                            adapter.bookmarks.remove(deletedBookmark)
                            // This repeats the earlier row change with false, now after the
                            // bookmark list itself has been updated.
                            if (index >= 0) adapter.notifyItemChanged(index, false)
                        }
                    }
                }
            }
        }
    }
}
