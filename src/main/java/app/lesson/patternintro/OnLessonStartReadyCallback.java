/*
 * No-argument hook called at most once per instance by HiltLessonStartFragmentBase when it
 * attaches.
 */
package app.lesson.patternintro;

public interface OnLessonStartReadyCallback {
    void onLessonStartReady();
}
