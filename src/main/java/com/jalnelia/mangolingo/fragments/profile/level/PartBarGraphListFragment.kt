/*
 * Builds one animated bar row per skill from the visit view model's placement report: vocabulary,
 * grammar, speaking and listening, in that order. Each row's bar length comes from the score, and
 * one of its level labels is recolored from the matching character of vgsl. Two pulsing circles
 * are animated with infinite AnimatorSets. These are collected in circleAnimators so onDestroyView
 * can cancel them.
 */
package com.jalnelia.mangolingo.fragments.profile.level

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
import databinding.FragmentPartBarGraphListBinding
import databinding.LayoutPartBarGraphBinding
import app.level.BasePartBarGraphListFragment
import binding.autoCleared

class PartBarGraphListFragment : BasePartBarGraphListFragment() {
    private var binding: FragmentPartBarGraphListBinding by autoCleared()
    private val visitViewModel by viewModels<VisitViewModel>()
    /**
     * Holds every started AnimatorSet, two per row. Their animators repeat forever, so the sets
     * must be cancelled when the view goes away.
     */
    private val circleAnimators = mutableListOf<AnimatorSet>()

    /**
     * Makes an animator loop forever, restarting from its start value every 800 ms, using the
     * interpolator shared through the companion object.
     */
    fun setupAnimator(animator: ObjectAnimator) = animator.apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        duration = 800
        interpolator = linearInterpolator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPartBarGraphListBinding.inflate(inflater, container, false)

        // If there is no placement report, no rows are added and an empty container is returned.
        visitViewModel.getPlacementReportInfo()?.apply {
            // The order of this list matches the indexes used to read vgsl below. Entry 0 is
            // vocabulary and entry 3 is listening.
            val levelInfoList = listOf(
                Pair(getString(R.string.vocabulary), pointV),
                Pair(getString(R.string.grammar), pointG),
                Pair(getString(R.string.speaking), pointS),
                Pair(getString(R.string.listening), pointL)
            )

            levelInfoList.forEachIndexed { index, (part, score) ->
                val graphContainer = binding.graphContainer
                // This is the fragment's own layoutInflater, which shadows the onCreateView
                // parameter of the same name.
                val inflater = layoutInflater

                val levelBarLayout = LayoutPartBarGraphBinding.inflate(
                    inflater,
                    binding.graphContainer, false
                )
                // A null score throws here and aborts building the rest of the rows.
                val score = score!!
                // The bar fraction is score / 4000, with a floor of 0.1 so low scores still show a
                // bar. For example, 1000 gives 0.25, while 200 gives 0.05 and is raised to 0.1.
                // There is no upper clamp.
                var progress = (score / 4000f)
                if (progress < 0.1f) progress = 0.1f
                levelBarLayout.partLabel.text = part

                levelBarLayout.gridContainer.clipToOutline = true
                levelBarLayout.progress.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply { guidePercent = progress }.also { layoutParams = it }
                }
                // The second guideline is capped at 0.98. A score of 4000 (fraction 1.0) puts the
                // first guideline at 1.0 and this one at 0.98.
                levelBarLayout.progress2.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply { guidePercent = if(progress > 0.98f) 0.98f else progress }.also { layoutParams = it }
                }

                val levelLabel = when (vgsl[index]) {
                    'A' -> levelBarLayout.proficient
                    'U' -> levelBarLayout.advanced
                    'B' -> levelBarLayout.basic
                    'I' -> levelBarLayout.intermediate
                    else -> levelBarLayout.proficient
                }
                // The first character is colored with ARGB 0xffffbb38 and the rest white. The
                // label text must be at least one character long, or the span range is invalid.
                val spannableString = SpannableStringBuilder(levelLabel.text)
                spannableString.setSpan(ForegroundColorSpan(0xffffbb38.toInt()), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(Color.WHITE), 1, levelLabel.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                levelLabel.text = spannableString

                // Circle 1 grows from nothing to full size while fading from 1 to 0.7. Circle 2
                // grows from half to full size while fading from 0.7 to 0.
                val circle1Flicker = setupAnimator(ObjectAnimator.ofFloat(levelBarLayout.circle1, "alpha", 1f, 0.7f))
                val circle2Flicker = setupAnimator(ObjectAnimator.ofFloat(levelBarLayout.circle2, "alpha", 0.7f, 0f))
                val circle1ScaleX = setupAnimator(ObjectAnimator.ofFloat(levelBarLayout.circle1, "scaleX", 0f, 1f))
                val circle2ScaleX = setupAnimator(ObjectAnimator.ofFloat(levelBarLayout.circle2, "scaleX", 0.5f, 1f))
                val circle1ScaleY = setupAnimator(ObjectAnimator.ofFloat(levelBarLayout.circle1, "scaleY", 0f, 1f))
                val circle2ScaleY = setupAnimator(ObjectAnimator.ofFloat(levelBarLayout.circle2, "scaleY", 0.5f, 1f))
                val circle1AnimatorSet = AnimatorSet().apply { playTogether(circle1Flicker, circle1ScaleX, circle1ScaleY) }
                val circle2AnimatorSet = AnimatorSet().apply { playTogether(circle2Flicker, circle2ScaleX, circle2ScaleY) }
                circle1AnimatorSet.start()
                circle2AnimatorSet.start()
                circleAnimators.add(circle1AnimatorSet)
                circleAnimators.add(circle2AnimatorSet)
                graphContainer.addView(levelBarLayout.root)
            }


        }

        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling first stops the infinite loops from running against views that are being torn
        // down. Clearing the list keeps a recreated view from cancelling stale sets.
        circleAnimators.forEach { it.cancel() }
        circleAnimators.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * One LinearInterpolator instance is shared by all animators in every instance of this
         * fragment.
         */
        private val linearInterpolator = LinearInterpolator()

    }
}
