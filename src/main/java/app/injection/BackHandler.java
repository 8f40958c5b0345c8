/*
 * Declares one no-argument callback, onBack, with no return value.
 */
package app.injection;

public interface BackHandler {
    void onBack();
}
