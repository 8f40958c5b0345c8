package app.scroll

import androidx.core.widget.NestedScrollView
import app.hilt.fragments2.SubTopicListFragment

/** Shows a sub-topic page's back-to-top button once the page is scrolled past [bound] px. */
class ScrollChangeListener(
    private val fragment: SubTopicListFragment,
    private val bound: Int
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > bound) fragment.binding.actionButton.show() else fragment.binding.actionButton.hide()
    }
}
