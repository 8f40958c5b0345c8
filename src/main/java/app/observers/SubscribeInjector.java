package app.observers;

/**
 * Injects SubscribeActivity; it declares no injected members, so the call only marks it injected.
 */
public interface SubscribeInjector {
    void inject();
}
