package app.review.patterndetail

import app.util.scrollPagerTo

/**
 * A negative index, or one more than a step past the last page, does nothing.
 */
internal fun PlayerFragmentClick.pageIndexScrollAction(index: Int) {
    if (index in 0 until pages.size) {
        binding.viewPager.scrollPagerTo(index)
        return
    }

    // The index right after the last page closes the pattern detail
    if (index == pages.size) {
        if (parentFragment is ReviewPatternDetailDialog) {
            val dialog = parentFragment as? ReviewPatternDetailDialog
            dialog?.dismissAllowingStateLoss()
        } else {
            activity?.onBackPressed()
        }
    }
}
