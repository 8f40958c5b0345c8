/*
 * Single-method callback interface, onFinished, taking and returning nothing.
 */
package app.injection;

public interface FinishListener {
    void onFinished();
}
