package app.review.patterndetail;

/**
 * HiltSampleSentencesFragmentBase casts the component from j() to this type before injecting.
 */
public interface FragmentInjectorC {
    void inject();
}
