/*
 * Declares the callback BaseLevelDialogFragment calls on its component after attaching.
 */
package app.level;

public interface DialogEntryPoint {
    void onDialogReady();
}
