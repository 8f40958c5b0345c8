/*
 * Single-method callback interface, onEventFired, taking and returning nothing.
 */
package app.injection;

public interface PlayerEventListener {
    void onEventFired();
}
