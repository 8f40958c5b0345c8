/*
 * Component contract called by HiltLevelTestGuideFragment when it first attaches.
 */
package app.leveltest;

public interface LevelTestGuideInjector {

    void injectLevelTestGuideFragment();
}
