/*
 * Called by the page fragment's Hilt base on its first attach.
 */
package app.onboard;

public interface FirstRoundCallbacks {
    void onFirstRoundReady();
}
