/*
 * Callback with a single method, invoked once loading has completed.
 */
package app.injection;

public interface PracticeCallback {
    void onLoadComplete();
}
