/*
 * Declares the callback BaseLevelStatusDialogFragment calls on its component after attaching.
 */
package app.level;

public interface LevelEntryPoint {
    void onLevelReady();
}
