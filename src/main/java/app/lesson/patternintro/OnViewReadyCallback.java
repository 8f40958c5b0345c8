/*
 * Declares one callback, onViewReady, that takes no arguments and returns nothing.
 */
package app.lesson.patternintro;

public interface OnViewReadyCallback {
    void onViewReady();
}
