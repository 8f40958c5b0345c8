/*
 * Runs the same check-off effect on a theme pattern item, using its relativeTimestampText image
 * view and rootLayout. It returns before doing anything for CompleteLesson and CompleteCheckupTest
 * items. Otherwise it starts the animated checkmark, then after 500 ms pulses the icon and fades
 * the background to white. When the set ends, it leaves the static checked square in place.
 */
package app.pelrafen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import app.binding.ThemePatternItemBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment

suspend fun completeCheckboxAnimationCoroutine(
    surveyType : WelbeVelType,
    fragment: WelbeVelListFragment,
    binding: ThemePatternItemBinding,
    background: Int
){
    //lesson 과 healthCheck 인 경우 이 애니메이션의 대상이 아니다
    if(surveyType == WelbeVelType.CompleteLesson || surveyType == WelbeVelType.CompleteCheckupTest) return
    // The drawable is cast once here, so the same instance can be set on the view and then
    // started.
    val drawable = fragment.resources?.getDrawable(
        R.drawable.ic_checked_animation_square,
        null
    ) as AnimatedVectorDrawable
    // It is set on the view before start(), so the view shows the checkmark from its first
    // animated frame.
    binding.relativeTimestampText.setImageDrawable(drawable)
    drawable.start()

    // The icon scales 1 → 1.02 → 1 while the row background fades from background to white, both
    // over the same 1000 ms.
    val animationSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(
                binding.relativeTimestampText,
                "scaleX",
                1f,
                1.02f,
                1f
            ),
            ObjectAnimator.ofFloat(
                binding.relativeTimestampText,
                "scaleY",
                1f,
                1.02f,
                1f
            ),
            ObjectAnimator.ofArgb(
                binding.rootLayout,
                "backgroundColor",
                background,
                Color.WHITE
            )
        )
        // Begins 500 ms after start(), so the checkmark draws first; the whole effect ends 1500 ms
        // after start().
        startDelay = 500
        duration = 1000
    }

    // The swap to the static checked square also runs on cancel, so the row is always left looking
    // checked.
    animationSet.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.relativeTimestampText.setImageResource(R.drawable.ic_study_checked_square)
        }
    })
    animationSet.start()
}
