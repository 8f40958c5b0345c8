/*
 * Launches a lesson coroutine in the activity's lifecycle scope on click, and the kind picks which
 * one. Kind 0 runs the exit dialog routine. Any other kind builds a
 * ShowSimplePatternIntroCoroutine and invokes it.
 */
package app.lesson.coroutines;

import android.view.View;

import app.support.LifecycleScopes;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

public final class LessonButtonClickListener implements View.OnClickListener {
    // Selects which button action this listener runs.
    public final int kind;
    public final LessonActivity activity;

    public LessonButtonClickListener(LessonActivity lessonActivity, int kind) {
        this.kind = kind;
        this.activity = lessonActivity;
    }

    @Override
    public final void onClick(View view) {
        LessonActivity lessonActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Only this branch forwards the launch scope to its routine along with the
                // continuation.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(lessonActivity), (scope, continuation) -> ExitDialogContinuationKt.exitDialogContinuation(lessonActivity, scope, continuation));
                return;
            default:
                // A new intro coroutine object is created on every click, and it gets only the
                // continuation.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(lessonActivity), (scope, continuation) -> new ShowSimplePatternIntroCoroutine(lessonActivity).invoke(continuation));
                return;
        }
    }
}
