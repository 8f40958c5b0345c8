/*
 * Injects a LessonBaseActivity when its context becomes available. The activity's constructor
 * registers this listener. It shares the injected3 flag with injectMembers, so whichever runs
 * first does the injection and the other returns at once.
 */
package app.lesson.coroutines;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

public final class LessonInjectorListener implements OnContextAvailableListener {

    public final LessonBaseActivity host;

    @Override
    public final void onContextAvailable(Context context) {
        LessonBaseActivity host3 = this.host;
        // The flag is set before inject is called, so any injectMembers call made during injection
        // sees it and skips.
        if (!host3.injected3) {
            host3.injected3 = true;
            ((LessonComponent) host3.generatedComponent()).inject((LessonActivity) host3);
        }
    }

    public LessonInjectorListener(LessonBaseActivity lessonBaseActivity) {
        this.host = lessonBaseActivity;
    }
}
