/*
 * Counts from 0 to 100 over two seconds on a ValueAnimator whose update listener,
 * LoadingAnimationListener, gets this fragment. When the count ends, an empty
 * "complete_level_test" result goes to the fragment manager that holds this page's parent.
 * onResume starts the animator at most once per view, and onDestroyView tears it down.
 */
package com.jalnelia.mangolingo.fragments.lesson.level_test_end

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.FragmentCurriculumLoadingBinding
import levelend.CurriculumLoadingBaseFragment
import levelend.LoadingAnimationListener

/**
 * The last page after a placement test: counts the curriculum's preparation up to 100 %, then
 * posts "complete_level_test", which closes LevelTestEndFragment, the page's host.
 */
class CurriculumLoadingFragment : CurriculumLoadingBaseFragment() {
    var binding by autoCleared<FragmentCurriculumLoadingBinding>()
    private var animator: ValueAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCurriculumLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Without this check, a pause followed by a resume would start a second count while the
        // first is still running.
        if (animator != null) return
        animator = ValueAnimator.ofInt(0, 100).apply {
            duration = 2000
            addUpdateListener(LoadingAnimationListener(this@CurriculumLoadingFragment))
            // requireParentFragment throws if this page is not nested in a parent fragment, so the
            // result has nowhere to go outside its host.
            doOnEnd { requireParentFragment().parentFragmentManager.setFragmentResult("complete_level_test", Bundle()) }
            start()
        }
    }

    override fun onDestroyView() {
        // Listeners are removed first because cancel also fires the end callbacks, which would
        // post the result for a view that is gone; clearing the field lets a new view start a
        // fresh count.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }
}
