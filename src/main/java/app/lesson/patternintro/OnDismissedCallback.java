/*
 * Declares one callback, onDismissed, that takes no arguments and returns nothing.
 */
package app.lesson.patternintro;

public interface OnDismissedCallback {
    void onDismissed();
}
