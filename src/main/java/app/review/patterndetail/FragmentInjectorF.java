package app.review.patterndetail;

/**
 * HiltPlayerFragmentClickBase casts the component from j() to this type before injecting.
 */
public interface FragmentInjectorF {
    void inject();
}
