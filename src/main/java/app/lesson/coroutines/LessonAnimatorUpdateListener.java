/*
 * On each update callback of a ValueAnimator, launches a SecondaryProgressAnimUpdater in the
 * activity's lifecycle scope. It passes the animator captured at construction, not the one given
 * to the callback.
 */
package app.lesson.coroutines;

import android.animation.ValueAnimator;

import app.support.LifecycleScopes;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

public final class LessonAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LessonActivity activity;
    public final ValueAnimator animator;

    public LessonAnimatorUpdateListener(LessonActivity lessonActivity, ValueAnimator valueAnimator) {
        this.activity = lessonActivity;
        this.animator = valueAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // One coroutine is launched per update callback, so a running animation starts one for
        // every frame it reports.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(this.activity), new SecondaryProgressAnimUpdater(this.activity, this.animator, null));
    }
}
