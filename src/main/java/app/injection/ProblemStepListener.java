/*
 * Declares one callback, onStepFinished, that takes no arguments and returns nothing.
 */
package app.injection;

public interface ProblemStepListener {
    void onStepFinished();
}
