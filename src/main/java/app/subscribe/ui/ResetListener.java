/*
 * Callback whose only method, onReset, takes no arguments and returns nothing.
 */
package app.subscribe.ui;

public interface ResetListener {

    void onReset();

}
