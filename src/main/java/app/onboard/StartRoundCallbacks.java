/*
 * Called by the start-round fragment's Hilt base on its first attach.
 */
package app.onboard;

public interface StartRoundCallbacks {
    void onStartRound();
}
