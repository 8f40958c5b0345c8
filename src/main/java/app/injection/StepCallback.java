/*
 * Callback type with a single no-argument, no-result method, onStepDone.
 */
package app.injection;

public interface StepCallback {
    void onStepDone();
}
