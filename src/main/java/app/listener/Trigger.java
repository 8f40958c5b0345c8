/*
 * Single-method callback for code that only needs to signal an event.
 */
package app.listener;

public interface Trigger {
    void fire();
}
