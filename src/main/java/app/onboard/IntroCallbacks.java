/*
 * Called by the intro fragment's Hilt base on its first attach.
 */
package app.onboard;

public interface IntroCallbacks {
    void onIntroReady();
}
