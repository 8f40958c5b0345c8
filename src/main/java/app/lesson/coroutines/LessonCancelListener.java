/*
 * Reacts to a dialog being cancelled by calling a lesson routine for the activity. Kind 0 calls
 * loadingEnd, and any other kind calls finishActivity. The DialogInterface passed to onCancel is
 * not used, so only the kind and activity fixed at construction decide the result.
 */
package app.lesson.coroutines;

import android.content.DialogInterface;

import app.support.LifecycleScopes;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

public final class LessonCancelListener implements DialogInterface.OnCancelListener {
    // Selects which cancel behaviour this listener runs.
    public final int kind;
    public final LessonActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        LessonActivity lessonActivity = this.activity;
        switch (this.kind) {
            case 0:
                LoadingEndCoroutineKt.loadingEnd(lessonActivity);
                return;
            default:
                FinishActivityCoroutineKt.finishActivity(lessonActivity);
                return;
        }
    }

    public LessonCancelListener(LessonActivity lessonActivity, int kind) {
        this.kind = kind;
        this.activity = lessonActivity;
    }
}
