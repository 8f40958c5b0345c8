/*
 * Callback whose only method, onRetry, takes no arguments and returns nothing.
 */
package app.subscribe.ui;

public interface RetryListener {

    void onRetry();

}
