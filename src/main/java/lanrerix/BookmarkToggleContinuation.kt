/*
 * Toggles a problem's bookmark from a list row by first refreshing the row in the adapter, then
 * calling the bookmark view model and updating the adapter's bookmark list from the returned
 * records. Adding shows the toast and plays the sound before the request. Removing does so only
 * after the request succeeds. Adapter positions are the problems index plus one, so the problem at
 * index 2 refreshes position 3. The class wraps the call as a suspend lambda that takes a scope.
 */
package lanrerix

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import app.ui.common.showToast
import app.ui.effects.playSound
import app.util.onSuccess
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment
import kotlinx.coroutines.launch

internal suspend fun toggleBookmark(
    fragment: LanreRixFragment,
    userProblemInfo: UserProblemInfo,
    isBookmarked: Boolean
) {
    // The flag is the row's current state, so false means the problem is being added.
    if (!isBookmarked) {
        // 북마크 추가
        fragment.showToast(R.string.toast_card_saved)
        fragment.activity?.let { activity ->
            activity.lifecycleScope.launch { activity.playSound(R.raw.music_vibe_turn_on) }
        }
        val adapter = fragment.lanreRixAdapter
        adapter?.let {
            // The match requires a non-null problemInfo and compares the row's simpleProblem id
            // with the request's problemInfo id. If nothing matches, the result is -1 and no row
            // is refreshed.
            val position =
                it.problems.indexOfFirst { info ->
                    info.problemInfo != null && info.simpleProblem?.id == userProblemInfo.problemInfo?.id
                }
            if (position >= 0) {
                // Passing true as the payload lets the adapter rebind just the changed part of the
                // row while the request is still running.
                it.notifyItemChanged(position + 1, true)
            }
        }
        // The block runs only on success. Each returned problem record carries the bookmarkId,
        // insertedAt and problemId that are used to build a local Bookmark.
        fragment.bookmarkViewModel.value.addUserProblemBookmark(userProblemInfo).onSuccess { result ->
            fragment.lanreRixAdapter?.let { adapter ->
                result.first.problems?.forEach {
                    val problem = adapter.problems.firstOrNull { info ->
                        info.simpleProblem?.id == it.problemId
                    }
                    if (problem != null) {
                        // insertedAt is force-unwrapped, so a record without it throws here.
                        val addItem = Bookmark(
                            it.bookmarkId,
                            it.insertedAt!!,
                            BookmarkType.Problem.type,
                            it.problemId
                        )
                        // The entry is appended without checking for an existing bookmark with the
                        // same id.
                        adapter.bookmarks.add(addItem)
                        // indexOf matches by equality against a row taken from the same list, so
                        // it normally finds that row again.
                        val position = adapter.problems.indexOf(problem)
                        if (position >= 0) {
                            adapter.notifyItemChanged(position + 1, true)
                        }

                    }
                }
            }
        }
    } else {
        // 북마크 해제
        val adapter = fragment.lanreRixAdapter
        adapter?.let {
            val position =
                it.problems.indexOfFirst { info -> info.simpleProblem?.id == userProblemInfo.simpleProblem?.id }
            if (position >= 0) {
                it.notifyItemChanged(position + 1, false)
            }
        }
        val result = fragment.bookmarkViewModel.value.deleteUserProblemBookmark(userProblemInfo)
        // The onSuccess call is used as a boolean here, so the toast and the turn-off sound only
        // fire when deletion succeeds.
        if (result.onSuccess(null)) {
            fragment.showToast(R.string.toast_card_unsaved)
            fragment.activity?.let { activity ->
                activity.lifecycleScope.launch { activity.playSound(R.raw.music_vibe_turn_off) }
            }
        }
        // On success, the deleted bookmark is dropped from the adapter by bookmarkId. Its itemId
        // is then used to find the problem row to refresh.
        result.getOrNull()?.first?.let { info ->
            fragment.lanreRixAdapter?.let {
                val itemToRemove = it.bookmarks.firstOrNull { bookmark ->
                    bookmark.bookmarkId == info.bookmarkId
                }
                if (itemToRemove != null) {
                    val itemId = itemToRemove.itemId
                    it.bookmarks.remove(itemToRemove)
                    val position = it.problems.indexOfFirst { info ->
                        info.simpleProblem?.id == itemId
                    }
                    if (position >= 0) {
                        it.notifyItemChanged(position + 1, false)
                    }
                }
            }
        }
    }
}

/** A row's bookmark button, in the form the click dispatcher launches it. */
class BookmarkToggleContinuation(
    private val isBookmarked: Boolean,
    private val fragment: LanreRixFragment,
    private val userProblemInfo: UserProblemInfo,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument and the continuation constructor argument are both ignored, so each call
     * just runs the toggle with the stored state.
     */
    override suspend fun invoke(scope: CoroutineScope) = toggleBookmark(fragment, userProblemInfo, isBookmarked)
}
