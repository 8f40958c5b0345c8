/*
 * Contract the communication fragment base casts its component to, then calls once.
 */
package app.inject;

public interface CommunicationInjector {
    void inject();
}
