package app.injection;

/**
 * Injects SentenceListenAndSpeakFragment; the fragment component knows which fragment it was built for.
 */
public interface SentenceListenAndSpeakFragment_GeneratedInjector {
    void injectSentenceListenAndSpeakFragment();
}
