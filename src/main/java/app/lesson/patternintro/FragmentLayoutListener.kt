/*
 * Runs once, after a layout pass of the binding's root, and picks which count the fragment
 * observes. The review-detail flag in the arguments selects patternViewModel.correctCount with an
 * ObserverRouter; otherwise it is sharedViewModel.completedCount with a LiveDataObserver.
 */
package app.lesson.patternintro

import android.view.ViewTreeObserver
import app.lesson.speaking.PatternIntroViewModel
import app.observers.LiveDataObserver
import app.observers.ObserverRouter
import com.jalnelia.mangolingo.databinding.FragmentPatternIntroProgressBinding
import com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel

class FragmentLayoutListener(private val fragment: PatternIntroFragment, private val binding: FragmentPatternIntroProgressBinding) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (fragment.arguments?.getBoolean("key_is_review_pattern_detail", false) == true) {
            fragment.patternViewModel.correctCount.observe(
                fragment.viewLifecycleOwner, ObserverRouter(fragment, 10)
            )
        } else {
            fragment.sharedViewModel.completedCount.observe(
                fragment.viewLifecycleOwner, LiveDataObserver(fragment, 7)
            )
        }
        // Unregistering makes the observe call happen only once; without it, every later layout
        // pass would add another observer.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
