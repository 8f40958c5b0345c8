/*
 * Binds the review video list to live bookmark state: the pattern example list from the fragment
 * arguments feeds BookmarkFlowCoroutine, and its output is observed for the lifetime of the
 * fragment's view.
 */
package app.lesson.result

import app.splash.ThemeEventObserver
import app.support.LifecycleScopes
import bookmark.BookmarkFlowCoroutine
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import androidx.lifecycle.viewModelScope

// Observes the bookmark state of the pattern examples passed in the fragment arguments.
suspend fun ReviewVideoBindJob(
    fragment: ReviewVideoFragment,
) {
    // If the arguments or the pattern_example_list are missing, the bind ends without observing
    // anything.
    val params = fragment.arguments ?: return
    val sourceList = params.getParcelableArrayList<PatternExampleInfo>("pattern_example_list") ?: return
    val viewModel = fragment.bookmarkViewModel
    val data = LifecycleScopes.liveData(
        viewModel.viewModelScope.coroutineContext,
        BookmarkFlowCoroutine(viewModel, sourceList, null),
        2,
    )
    // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
    data.observe(fragment.viewLifecycleOwner, ThemeEventObserver(fragment, sourceList, 4))
}
