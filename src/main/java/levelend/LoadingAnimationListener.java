/*
 * Animator update listener that, on every animation frame, schedules a
 * ProgressIncrease3Continuation step for the CurriculumLoadingFragment in its lifecycle scope,
 * deferred until the fragment is at least started.
 */
package levelend;

import android.animation.ValueAnimator;

import com.jalnelia.mangolingo.fragments.lesson.level_test_end.CurriculumLoadingFragment;

import app.support.LifecycleScopes;
import kotlin.jvm.internal.Intrinsics;
public final class LoadingAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CurriculumLoadingFragment fragment;
    public LoadingAnimationListener(CurriculumLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CurriculumLoadingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // One coroutine is launched per frame, and each step is handed the same ValueAnimator that
        // fired the update.
        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted((scope, continuation) -> { new ProgressIncrease3Continuation(fragment, valueAnimator).invokeSuspend(); return kotlin.Unit.INSTANCE; });
    }
}
