/*
 * Moves the pager to a given index. It picks an animated scroll or an instant jump based on the
 * target page's type and the page just before it.
 */
package app.lesson.patternintro

import app.lesson.speaking.PatternPage
import app.util.scrollPagerTo
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.LessonStartFragment

class LessonStartPageJump(
    private val fragment: LessonStartFragment,
    private val pageIndex: Int
) {

    operator fun invoke() {
        val vm = fragment.introViewModel
        val skipPages = arrayOf(PatternPage.USAGE_TIP, PatternPage.SAMPLE_SENTENCES)
        val scrollablePages = arrayOf(PatternPage.START, PatternPage.USAGE_TIP, PatternPage.VIDEO)

        val pageList = vm.pageList
        // pageIndex must lie within pageList, otherwise this lookup throws.
        val targetPage = pageList[pageIndex]
        val prevIndex = pageIndex - 1
        // At index 0 there is no earlier page, so page 0 is compared with itself.
        val prevPage = pageList[if (prevIndex < 0) 0 else prevIndex]

        if (targetPage in skipPages) {
            fragment.binding.pager.scrollPagerTo(pageIndex)
        } else {
            // For example, if index 3 follows a VIDEO page, it is scrolled to; if it follows any
            // type outside these three, it is jumped to.
            if (scrollablePages.contains(prevPage)) {
                fragment.binding.pager.scrollPagerTo(pageIndex)
            } else {
                // ViewPager2 throws when endFakeDrag is called with no fake drag running, hence
                // the check.
                if (fragment.binding.pager.isFakeDragging) {
                    fragment.binding.pager.endFakeDrag()  // 현재 스크롤 멈추기
                }
                // Passing false skips the scroll animation.
                fragment.binding.pager.setCurrentItem(pageIndex, false)
            }
        }
    }
}
