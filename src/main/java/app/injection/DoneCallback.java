/*
 * Declares a single callback, onDone, that takes no arguments and returns nothing.
 */
package app.injection;

public interface DoneCallback {

    void onDone();

}
