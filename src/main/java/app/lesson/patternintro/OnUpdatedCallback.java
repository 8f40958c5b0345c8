/*
 * Declares one callback, onUpdated, that takes no arguments and returns nothing.
 */
package app.lesson.patternintro;

public interface OnUpdatedCallback {
    void onUpdated();
}
