/*
 * Builds a fresh adapter and linear layout for the lesson history list, with entries sorted newest
 * first. It then wires a scroll listener whose load-more callback launches loadMore in the
 * fragment's lifecycle scope. The latest lesson id is observed for as long as the view lives.
 */
package app.alvotro

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.data.entity.lesson.HistoryCounts
import com.jalnelia.mangolingo.data.entity.lesson.LessonHistoryInfo
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment.AlvoTroAdapter
import kotlinx.coroutines.launch

fun AlvoTroFragment.setAdapter(
    patterns: ArrayList<LessonHistoryInfo>,
    counts: HistoryCounts
) {
    binding().recyclerView.let { rv ->
        val layout = LinearLayoutManager(requireContext())
        if (patterns.size > 1) patterns.sortWith(SetAdapterComparator())
        if (adapter != null) adapter = null
        adapter = AlvoTroAdapter(patterns, counts)
        rv.adapter = adapter
        rv.layoutManager = layout
        // The page size from the counts doubles as the threshold, so the next page is asked for
        // once the last item comes within pageSize rows of the end.
        endlessScrollListener = object : EndlessScrollListener(layout, counts.pageSize) {
            override fun onLoadMore(view: RecyclerView) {
                lifecycleScope.launch {
                    loadMore()
                }
            }
        }
        rv.addOnScrollListener(endlessScrollListener)
        viewModel().latestLessonId.observe(viewLifecycleOwner, this::updateLatestLessonId)
    }
}
