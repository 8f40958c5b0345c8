package app.lesson.result;

/**
 * Injector the fragment component implements for LessonResultFragment (the name its Hilt base casts to).
 */
public interface GoogleLoginErrorCoroutine {
    void injectLessonResult();
}
