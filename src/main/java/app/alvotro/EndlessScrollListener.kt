package app.alvotro

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class EndlessScrollListener(val layoutManager: LinearLayoutManager, val visibleThreshold: Int) :
    RecyclerView.OnScrollListener() {
    var previousTotalItemCount = 0
    /**
     * True means a page may be requested. It is cleared on each request, and only loadMore sets it
     * back, after a non-empty page arrives.
     */
    var loading = true

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // Nothing to do while no new load is allowed and the list has grown past the last request.
        if (!loading && totalItemCount > previousTotalItemCount) {
            return
        }

        // Once the end of the list comes within the threshold, block further requests
        // and ask for the next page.
        if (loading && (visibleItemCount + firstVisibleItem + visibleThreshold) >= totalItemCount) {
            // For example, 5 visible + first 12 + threshold 3 = 20, which is at least 20 items, so
            // a load starts.
            loading = false
            previousTotalItemCount = totalItemCount
            onLoadMore(recyclerView)
        }
    }

    open fun onLoadMore(view: RecyclerView) {
    }
}
