/*
 * Starts a suspend routine in the scope that LifecycleScopes.lifecycleScope gives for the
 * activity, and the kind picks which routine. Kind 0 runs the practice info update, and any other
 * kind runs the intro start routine. Both launch with the empty context and default start, so the
 * coroutine is scheduled at once from the click.
 */
package app.lesson.coroutines;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.View;

import app.support.LifecycleScopes;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;


public final class LessonActionClickListener implements View.OnClickListener {
    // Selects which button action this listener runs.
    public final int kind;
    public final LessonActivity activity;

    public LessonActionClickListener(LessonActivity lessonActivity, int kind) {
        this.kind = kind;
        this.activity = lessonActivity;
    }

    @Override
    public final void onClick(View view) {
        LessonActivity lessonActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The lambda ignores the scope it receives and passes only the activity and the
                // continuation to the practice info routine.
                kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(lessonActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PracticeInfoUpdateCoroutineKt.practiceInfoUpdateCoroutine(lessonActivity, continuation));
                return;
            default:
                // A new IntroStartCoroutine is built on each click and run with the launch's
                // continuation.
                kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(lessonActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new IntroStartCoroutine(lessonActivity).run(continuation));
                return;
        }
    }
}
