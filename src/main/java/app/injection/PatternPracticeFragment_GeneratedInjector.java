package app.injection;

/**
 * Injects PatternPracticeFragment; the fragment component knows which fragment it was built for.
 */
public interface PatternPracticeFragment_GeneratedInjector {
    void injectPatternPracticeFragment();
}
