package app.injection;

/**
 * Injects SpellingBeeDestinationFragment; the fragment component knows which fragment it was built for.
 */
public interface SpellingBeeDestinationFragment_GeneratedInjector {
    void injectSpellingBeeDestinationFragment();
}
