/*
 * Animator update listener with two modes chosen by kind: kind 0 treats the target as a
 * CurriculumLoadingFragment and schedules a ProgressIncrease2Continuation step per frame, while
 * any other kind treats the target as a view and sets its width from the animated value.
 */
package levelend;

import android.animation.ValueAnimator;
import android.view.View;

import com.jalnelia.mangolingo.fragments.lesson.level_test_end.CurriculumLoadingFragment;

import app.support.LifecycleScopes;
import kotlin.jvm.internal.Intrinsics;
public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public final Object target;
    public ProgressAnimationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0: {
                CurriculumLoadingFragment fragment = (CurriculumLoadingFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LifecycleScopes.lifecycleScope(fragment).launchWhenStarted((scope, continuation) -> { new ProgressIncrease2Continuation(fragment, valueAnimator).invokeSuspend(); return kotlin.Unit.INSTANCE; });
                return;
            }
            default: {
                View progress = (View)this.target;
                Intrinsics.checkNotNullParameter(progress, "$progress");
                Object animatedValue = valueAnimator.getAnimatedValue();
                // Only Integer values resize the view; a float or null value leaves the width
                // untouched. Example: a value of 240 sets the layout width to 240 pixels, and
                // requestLayout makes the change show.
                Integer width = (animatedValue instanceof Integer) ? (Integer)animatedValue : null;
                if (width != null) {
                    progress.getLayoutParams().width = width.intValue();
                    progress.requestLayout();
                }
                return;
            }
        }
    }
}
