/*
 * Plays an endless, staggered rise-and-narrow loop on five cards while the fragment is resumed.
 * onResume starts one AnimatorSet per card through animateCard, which records each set in
 * runningAnimations. onPause and onDestroyView cancel every recorded set and its children, then
 * empty the list, so the next onResume does not stack new loops on old ones.
 */
package com.jalnelia.mangolingo.fragments.lesson.level_test_end

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.FragmentCardShuffleAnimationBinding
import kotlinx.coroutines.launch
import levelend.CardShuffleBaseFragment

class CardShuffleAnimationFragment : CardShuffleBaseFragment() {
    private var binding by autoCleared<FragmentCardShuffleAnimationBinding>()

    private val runningAnimations = mutableListOf<AnimatorSet>()

    // Loops a card upwards while shrinking it horizontally, starting after the given delay.
    private fun animateCard(view: View, delay: Long) {
        view.getLocationOnScreen(IntArray(2))
        // Offsets scale with screen density, so at density 2 a card runs from -280 px to -530 px,
        // which is -140 dp to -265 dp from its layout position.
        val startY = -(view.resources.displayMetrics.density * 140)
        val endY = -(view.resources.displayMetrics.density * 265)
        // Given one value, the animator starts from the view's current value, so translationZ and
        // scaleX ease from wherever the card sits to -1 and about 0.66.
        val translationZ = ObjectAnimator.ofFloat(view, "translationZ", -1f)
        val translationY = ObjectAnimator.ofFloat(view, "translationY", startY, endY)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.65555555f)
        for (animator in listOf(translationZ, translationY, scaleX)) {
            animator.duration = 800L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = DecelerateInterpolator(1.3f)
            // Card n gets a delay of n * 160 ms, so the five loops start 0, 160, 320, 480 and 640
            // ms apart.
            animator.startDelay = delay
        }
        val set = AnimatorSet()
        set.playTogether(translationZ, translationY, scaleX)
        set.start()
        runningAnimations.add(set)
    }

    private fun cancelAnimatorTree(anim: Animator) {
        if (anim is AnimatorSet) {
            anim.childAnimations.forEach { cancelAnimatorTree(it) }
        }
        anim.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCardShuffleAnimationBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        runningAnimations.forEach { cancelAnimatorTree(it) }
        runningAnimations.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        runningAnimations.forEach { cancelAnimatorTree(it) }
        runningAnimations.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            listOf(binding.card1, binding.card2, binding.card3, binding.card4, binding.card5)
                .forEachIndexed { index, card -> animateCard(card, index * 160L) }
        }
    }
}
