package app.lesson.patternintro

import android.view.ViewTreeObserver
import app.lesson.speaking.PatternIntroViewModel
import app.observers.LiveDataObserver
import app.observers.ObserverRouter
import app.binding.PatternIntroBinding2
import com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel

class FragmentLayoutListener(private val fragment: PatternIntroFragment, private val binding: PatternIntroBinding2) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The review flag decides which view model is cast and which observer is attached. A view
        // model of the wrong type makes the cast throw.
        if (fragment.arguments?.getBoolean("key_is_review_pattern_detail", false) == true) {
            (fragment.patternViewModel.value as ReviewPatternDetailViewModel).correctCount.observe(
                fragment.viewLifecycleOwner, ObserverRouter(fragment)
            )
        } else {
            (fragment.sharedViewModel.value as PatternIntroViewModel).completedCount.observe(
                fragment.viewLifecycleOwner, LiveDataObserver(fragment)
            )
        }
        // Removed after the first layout pass, so the observer is registered only once rather than
        // on every layout.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
