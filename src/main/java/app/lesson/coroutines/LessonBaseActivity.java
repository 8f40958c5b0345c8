/*
 * Base lesson activity that injects its members once, on whichever comes first: the
 * context-available callback or a call to injectMembers. The injected3 flag, shared with
 * LessonInjectorListener, makes the second path do nothing.
 */
package app.lesson.coroutines;

import app.observers.CardyActivity;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

public abstract class LessonBaseActivity extends CardyActivity {

    public LessonBaseActivity() {
        addOnContextAvailableListener(new LessonInjectorListener(this));
    }

    public boolean injected3 = false;

    @Override
    public final void injectMembers() {
        if (!this.injected3) {
            this.injected3 = true;
            // The cast requires every subclass to be a LessonActivity, otherwise it throws a
            // ClassCastException.
            LessonActivity lessonActivity = (LessonActivity) this;
            ((LessonComponent) generatedComponent()).inject(lessonActivity);
        }
    }
}
