/*
 * Maps lesson pager events to view model signals. Dragging flags an example reset, scrolling emits
 * pageScrolling, and settling reports either a video or an other page. A selection updates
 * currentIndex, plays a slide sound and logs a visit.
 */
package app.lesson.patternintro

import androidx.viewpager2.widget.ViewPager2
import analytics2.Analytics
import app.lesson.speaking.PatternPage
import androidx.lifecycle.lifecycleScope
import app.ui.effects.playSound
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.LessonStartFragment
import kotlinx.coroutines.launch
import java.util.Locale

class LessonPagerCallback(
    private val pageCount: Int,
    private val fragment: LessonStartFragment,
    private val items: List<PatternPage>
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Together with pageCount, this is used to skip repeated scroll callbacks on the last page.
     */
    private var lastPosition = 0
    private var videoTracked = false

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            with(fragment) {
                lessonViewModel.state.set("video_kind_example_reset", true)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // For example, with 5 pages, callbacks at position 4 return early once lastPosition is
        // already 4.
        if (
            position == pageCount - 1 &&
            position == lastPosition
        ) return

        lastPosition = position
        // A non-zero offset means the pager is between pages. Only zero counts as settled on
        // items[position].
        if (positionOffset != 0f) {
            fragment.lessonViewModel.pageScrolling.emit(true)
        } else when (items[position]) {
            PatternPage.VIDEO -> {
                // The page and index are recorded only on the first video settle, but
                // videoPageSettled is emitted on every settle.
                if (!videoTracked) {
                    fragment.patternIntroViewModel?.apply {
                        currentPage.value = PatternPage.VIDEO
                        selectedIndex.value = position
                    }
                    videoTracked = true
                }
                fragment.lessonViewModel.videoPageSettled.emit(true)
            }
            else -> fragment.lessonViewModel.onOtherPageSettled()
        }
    }

    override fun onPageSelected(position: Int) {
        fragment.patternIntroViewModel?.apply {
            // Guarded so that observers are not notified when the index is unchanged.
            if (currentIndex.value != position) {
                currentIndex.value = position
            }
        }
        fragment.activity?.apply {
            lifecycleScope.launch { playSound(R.raw.card_slide) }
        }
        // For example, position 7 gives pattern_info_007.
        val suffix = String.format(Locale.US, "pattern_info_%03d", position)
        Analytics.logEventWithSuffix("visit", suffix)
    }
}
