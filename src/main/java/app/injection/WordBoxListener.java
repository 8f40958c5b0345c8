package app.injection;

/**
 * Callback with no arguments; implementers receive only the signal, no word box data.
 */
public interface WordBoxListener {
    void onWordBoxReady();
}
