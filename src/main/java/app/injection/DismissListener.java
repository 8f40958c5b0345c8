/*
 * Single-method callback contract: implementers react in onDismiss, which takes and returns
 * nothing.
 */
package app.injection;

public interface DismissListener {
    public void onDismiss();
}
