package app.review.patterndetail;

/**
 * HiltSampleSentencesFragmentBase casts the component from generatedComponent() to this type before injecting.
 */
public interface SampleSentencesFragmentInjector {
    void inject();
}
