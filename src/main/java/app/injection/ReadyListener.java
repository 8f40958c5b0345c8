/*
 * Declares one no-argument callback, onReady, with no return value.
 */
package app.injection;

public interface ReadyListener {
    void onReady();
}
