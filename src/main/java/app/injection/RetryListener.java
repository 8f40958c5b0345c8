/*
 * Callback type with a single no-argument, no-result method, onRetry.
 */
package app.injection;

public interface RetryListener {
    void onRetry();
}
