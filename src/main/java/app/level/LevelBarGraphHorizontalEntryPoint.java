/*
 * Declares the callback BaseLevelBarGraphHorizontalFragment makes on its component after
 * attaching.
 */
package app.level;

public interface LevelBarGraphHorizontalEntryPoint {
    void onHorizontalReady();
}
