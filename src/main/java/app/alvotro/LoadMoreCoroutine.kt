package app.alvotro

import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlvoTroFragment.loadMore() {
    val lessonHistoryResult = withContext(Dispatchers.IO) {
        // The page is advanced before the request and rolled back below on an empty or failed result, so the
        // same page is asked for next time.
        page++
        lessonHistoryViewModel.value.getLessonHistoryByPage(page)
    }
    val result = lessonHistoryResult.getOrNull() ?: run {
        page--
        endlessScrollListener.loading = true
        return
    }
    val lessonHistory = result.first
    // An empty page leaves loading false, so the listener stops requesting pages.
    if (lessonHistory.isNullOrEmpty()) {
        page--
    } else adapter?.let { alvoTroAdapter ->
        alvoTroAdapter.lessons.addAll(lessonHistory)
        if (alvoTroAdapter.lessons.size > 1) {
            // The whole list is re-sorted so the appended page merges into newest-first order.
            alvoTroAdapter.lessons.sortWith(RecentLessonComparator())
        }
        alvoTroAdapter.notifyDataSetChanged()
        endlessScrollListener.loading = true
        adapter?.setLatestLessonId(viewModel().latestLessonId.value ?: -1L)
    }
}
