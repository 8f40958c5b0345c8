/*
 * Toggles the bookmark on the outro card under a view holder. Saved or unsaved is decided from the
 * view model's local bookmark list. The user gets a toast, a sound and a card refresh at once,
 * before the bookmark view model is called. Once that call succeeds, the local list is patched and
 * the affected cards are refreshed again.
 */
package fragments.topic.outro

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.showToast
import app.ui.effects.PlaySoundCoroutine
import app.util.onSuccess
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorOutroFragment
import kotlinx.coroutines.launch

suspend fun toggleBookmark(viewHolder: RecyclerView.ViewHolder, fragment: DraleDorOutroFragment) {
    val pos = viewHolder.bindingAdapterPosition
    // Stops silently when the view model has no item for the holder's current position.
    val selected = fragment.draleDorViewModel.getTopicItem(pos) ?: return

    // A null bookmark list makes the comparison false, so the item counts as not bookmarked.
    val isBookmarked = fragment.draleDorViewModel.bookmarks.value?.any {
        it.itemId == selected.topicItemId
    } == true

    if (!isBookmarked) {
        fragment.showToast(R.string.toast_card_saved)
        (fragment.binding.recyclerView.adapter as? DraleDorOutroFragment.CardAdapter)?.let { adapter ->
            val idx = fragment.draleDorViewModel.indexOfTopicItem(selected.topicItemId)
            if (idx >= 0) {
                // The card is refreshed with payload true before the save call, so the UI changes
                // even if the save later fails.
                adapter.notifyItemChanged(idx, true)
            }
        }
        fragment.activity?.let { activity ->
            activity.lifecycleScope.launch {
                // The sound runs in its own coroutine in the activity's scope, so it does not hold
                // up the save call below.
                PlaySoundCoroutine(activity, R.raw.music_vibe_turn_on)()
            }
        }
        // Adds the saved bookmarks to the local list so the cards show them right away
        fragment.bookmarkViewModel.addTopicItemBookmark(selected).onSuccess { added ->
            (fragment.binding.recyclerView.adapter as? DraleDorOutroFragment.CardAdapter)?.let { adapter ->
                added.first.topicItems?.forEach { item ->
                    val bookmark = Bookmark(item.bookmarkId, item.insertedAt!!, BookmarkType.TopicItem.type, item.topicItemId, gson.toJson(item))
                    // Each topic item in the returned pair's first value becomes a local bookmark,
                    // so one save can refresh several cards.
                    fragment.draleDorViewModel.bookmarks.value?.add(bookmark)
                    // The index is looked up by id rather than by the holder's position, which may
                    // have moved while the save was suspended.
                    val idx = fragment.draleDorViewModel.indexOfTopicItem(item.topicItemId)
                    if (idx >= 0) {
                        adapter.notifyItemChanged(idx, true)
                    }
                }
            }
        }
    } else {
        fragment.showToast(R.string.toast_card_unsaved)
        fragment.activity?.let { activity ->
            activity.lifecycleScope.launch {
                PlaySoundCoroutine(activity, R.raw.music_vibe_turn_off)()
            }
        }
        // The adapter is kept because the removal below runs only when it is a CardAdapter.
        // Otherwise the local list keeps the deleted bookmark.
        val adapter = fragment.binding.recyclerView.adapter as? DraleDorOutroFragment.CardAdapter
        adapter?.let {
            val idx = fragment.draleDorViewModel.indexOfTopicItem(selected.topicItemId)
            if (idx >= 0) {
                it.notifyItemChanged(idx, false)
            }
        }
        val result = fragment.bookmarkViewModel.deleteTopicItemBookmark(selected)
        if (result.onSuccess(null) && adapter != null) {
            // The local entry is found by the bookmark id the delete returns, not by the selected
            // item.
            val bookmarkId = result.getOrNull()?.first?.bookmarkId
            if (bookmarkId != null) {
                // Drops the deleted bookmark from the local list and refreshes its card
                fragment.draleDorViewModel.bookmarks.value?.find {
                    it.bookmarkId == bookmarkId
                }?.let {
                    // The index is read before the bookmark leaves the list.
                    val idx = fragment.draleDorViewModel.indexOfTopicItem(it.itemId)
                    fragment.draleDorViewModel.bookmarks.value?.remove(it)
                    if (idx >= 0) {
                        adapter.notifyItemChanged(idx, false)
                    }
                }
            }
        }
    }
}

/** [toggleBookmark] as the launch block the card's bookmark buttons start (its last argument is unused). */
class BookmarkToggleCoroutine(
    private val viewHolder: RecyclerView.ViewHolder,
    private val fragment: DraleDorOutroFragment,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the work runs in whatever coroutine invokes this block.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = toggleBookmark(viewHolder, fragment)
}
