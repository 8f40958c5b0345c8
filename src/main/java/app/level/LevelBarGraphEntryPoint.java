/*
 * Declares the callback BaseLevelBarGraphFragment calls on its component after attaching.
 */
package app.level;

public interface LevelBarGraphEntryPoint {
    void onBarGraphReady();
}
