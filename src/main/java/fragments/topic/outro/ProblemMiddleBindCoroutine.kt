/*
 * Sets up the problem pager once progress has a value, then shows or hides the exercise banner
 * depending on whether the ad repository reports it as available.
 */
package fragments.topic.outro

import androidx.lifecycle.liveData
import androidx.viewpager2.widget.ViewPager2
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorMiddleFragment

class ProblemMiddleBindCoroutine(private val fragment: DraleDorMiddleFragment) {
    fun run() {
        fragment.problemViewModel.progress.value ?: return
        // An existing adapter means setup already ran, so later calls return before adding another
        // banner observer.
        if (fragment.binding.pager.adapter != null) return

        fragment.binding.pager.adapter = fragment.ProblemPagerAdapter(fragment)
        fragment.binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        fragment.binding.pager.offscreenPageLimit = 5

        val adViewModel = fragment.adViewModel
        // liveData runs the suspending availability check in a coroutine, and the result is
        // delivered only while the view lifecycle is active.
        liveData { emit(adViewModel.adRepository.isBannerExerciseAvailable()) }
            .observe(fragment.viewLifecycleOwner) {
                if (it == true) {
                    fragment.showBannerAd()
                } else {
                    fragment.hideBannerAd()
                }
            }
    }
}
