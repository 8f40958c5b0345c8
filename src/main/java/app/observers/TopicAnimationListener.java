/*
 * Forwards each update frame of a ValueAnimator to a ProgressAnimationUpdater coroutine on the
 * DraleDorActivity's lifecycle scope. The coroutine receives the expanded flag and the animator,
 * so it can read the animator's current state.
 */
package app.observers;

import androidx.lifecycle.LifecycleOwnerKt;
import android.animation.ValueAnimator;

import com.jalnelia.mangolingo.activities.DraleDorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TopicAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final DraleDorActivity activity;
    public final boolean expanded;
    public final ValueAnimator animator;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        DraleDorActivity activity = this.activity;
        boolean expanded = this.expanded;
        ValueAnimator animator = this.animator;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Every frame launches a new coroutine; while the activity is below STARTED, these wait
        // and then run once it starts again.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new ProgressAnimationUpdater(expanded, activity, animator));
    }

    public TopicAnimationListener(DraleDorActivity activity, boolean expanded, ValueAnimator animator) {
        this.activity = activity;
        this.expanded = expanded;
        this.animator = animator;
    }
}
