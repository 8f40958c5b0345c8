/*
 * Declares the callback BasePartDialogFragment calls on its component after attaching.
 */
package app.level;

public interface PartEntryPoint {
    void onPartsReady();
}
