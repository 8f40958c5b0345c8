package app.injection;

/**
 * Injects PlayerControllerFragment; the fragment component knows which fragment it was built for.
 */
public interface PlayerControllerFragment_GeneratedInjector {
    void injectPlayerControllerFragment();
}
