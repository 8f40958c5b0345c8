/*
 * Declares the callback BaseLevelStatusFragment calls on its component after attaching.
 */
package app.level;

public interface LevelStatusEntryPoint {
    void onStatusReady();
}
