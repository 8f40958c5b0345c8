/*
 * Injection component that fills the members of a LessonActivity.
 */
package app.lesson.coroutines;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

public interface LessonComponent {
    void inject(LessonActivity lessonActivity);
}
