/*
 * Callback with a single no-argument onDismiss method that returns nothing.
 */
package app.subscribe.ui;

public interface DismissListener {

    void onDismiss();

}
