package app.injection;

/**
 * Injects DictationFragment; the fragment component knows which fragment it was built for.
 */
public interface DictationFragment_GeneratedInjector {
    void injectDictationFragment();
}
