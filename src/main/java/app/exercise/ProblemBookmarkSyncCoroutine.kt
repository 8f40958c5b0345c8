package app.exercise

import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

/**
 * Sync bookmark state for [problemInfo]:
 * - Re-check bookmark presence through the bookmark ViewModel
 * - Update the adapter's bookmarkProblems list
 * - Notify adapter to rebind the single item
 */
suspend fun ProblemResultListFragment.syncProblemBookmark(problemInfo: ProblemInfo) {
    val bookmarkViewModel = bookmarkViewModel

    // Find current bookmark status for this problem
    val bookmarkProblem = bookmarkViewModel.findBookmarkProblem(problemInfo.id, BookmarkType.Problem)

    // Without a ProblemListAdapter attached there is nothing to update, so the function returns
    // here, after the bookmark lookup has already run.
    val recyclerAdapter = binding.rvHfaTopicList.adapter as? ProblemResultListFragment.ProblemListAdapter ?: return

    // Set only when the adapter's list and the ViewModel disagree; if they already match, no item
    // is rebound.
    var changed = false
    // Check if state changed relative to the adapter's bookmark list
    val existingBookmark = recyclerAdapter.bookmarkProblems.firstOrNull { it.problemId == problemInfo.id }
    if (existingBookmark == null && bookmarkProblem != null) {
        // Add to the adapter's bookmark list
        recyclerAdapter.bookmarkProblems.add(bookmarkProblem)
        changed = true
    } else if (existingBookmark != null && bookmarkProblem == null) {
        // Remove from the adapter's bookmark list
        recyclerAdapter.bookmarkProblems.remove(existingBookmark)
        changed = true
    }

    // Rebind just the single item to update its bookmark state
    val position = recyclerAdapter.items.indexOfFirst { it.id == problemInfo.id }
    // A problem missing from problems gives -1, so the bookmark list still changes but no item is
    // notified.
    if (position >= 0 && changed) {
        recyclerAdapter.notifyItemChanged(position)
    }
}
