package app.injection;

/**
 * Injects SentenceReadAndSpeakFragment; the fragment component knows which fragment it was built for.
 */
public interface SentenceReadAndSpeakFragment_GeneratedInjector {
    void injectSentenceReadAndSpeakFragment();
}
