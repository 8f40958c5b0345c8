/*
 * Callback contract with a single no-argument refresh() method for implementers.
 */
package app.exercise;

public interface ExerciseCallback {
    void refresh();
}
