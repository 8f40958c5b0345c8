package animation

import android.animation.ValueAnimator
import com.jalnelia.mangolingo.fragments.lesson.level_test_end.CurriculumLoadingFragment
import levelend.ProgressIncrease1Continuation
import app.ui.levelprogress.LevelProgressDrawable
import app.support.LifecycleScopes
import kotlinx.coroutines.launch

/** Shared animator update listener; [kind] selects how [target] is updated. */
class AnimationUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    /**
     * [target] and animatedValue are cast per [kind]: 1 needs a CurriculumLoadingFragment, others a LevelProgressDrawable with Int values; any mismatch
     * throws ClassCastException.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val fragment = target as CurriculumLoadingFragment
                // A new coroutine starts on every animation frame.
                LifecycleScopes.lifecycleScope(fragment).launch { ProgressIncrease1Continuation(fragment, animation).invokeSuspend() }
            }
            else -> {
                val drawable = target as LevelProgressDrawable
                drawable.pulseAlpha = animation.animatedValue as Int
                drawable.invalidateSelf()
            }
        }
    }
}
