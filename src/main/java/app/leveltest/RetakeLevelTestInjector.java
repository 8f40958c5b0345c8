/*
 * Component contract called by HiltRetakeLevelTestFragment when it first attaches.
 */
package app.leveltest;

public interface RetakeLevelTestInjector {

    void injectRetakeLevelTestFragment();
}
