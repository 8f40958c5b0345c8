/*
 * Contract the motivation fragment base casts its component to, then calls once.
 */
package app.inject;

public interface MotivationInjector {
    void inject();
}
