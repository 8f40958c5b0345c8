/*
 * Declares the callback BasePartBarGraphListFragment calls on its component after attaching.
 */
package app.level;

public interface PartListEntryPoint {
    void onPartListReady();
}
