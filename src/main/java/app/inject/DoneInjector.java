/*
 * Contract the done fragment base casts its component to, then calls once.
 */
package app.inject;

public interface DoneInjector {
    void inject();
}
