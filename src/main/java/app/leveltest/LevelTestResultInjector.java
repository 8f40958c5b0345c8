/*
 * Component contract called by HiltLevelTestResultFragment when it first attaches.
 */
package app.leveltest;

public interface LevelTestResultInjector {

    void injectLevelTestResultFragment();
}
