/*
 * Declares one no-argument hook, onLifecycle, for implementers to run.
 */
package app.lesson.patternintro;

/**
 * 리스너
 *
 */
public interface LifecycleCallback {

    void onLifecycle();
}
