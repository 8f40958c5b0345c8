/*
 * Callback with one no-argument method, onDismiss, and no result.
 */
package app.ui;

public interface DismissListener {
    public void onDismiss();
}
