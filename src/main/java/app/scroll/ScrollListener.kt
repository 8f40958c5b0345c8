package app.scroll

import androidx.core.widget.NestedScrollView
import app.hilt.fragments2.TrainingGameListFragment

/** Keeps the list's scroll position and shows the back-to-top button once it passes [threshold] px. */
class ScrollListener(
    private val fragment: TrainingGameListFragment,
    private val threshold: Int
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.lastScrollY = scrollY
        if (scrollY > threshold) fragment.binding.fab.show() else fragment.binding.fab.hide()
    }
}
