package app.injection;

/**
 * Injects SpeedMatchFragment; the fragment component knows which fragment it was built for.
 */
public interface SpeedMatchFragment_GeneratedInjector {
    void injectSpeedMatchFragment();
}
