/*
 * Single-method callback that triggers an action, with no arguments or result.
 */
package app.lesson.patternintro;

public interface FragmentActionCallback {
    void onAction();
}
