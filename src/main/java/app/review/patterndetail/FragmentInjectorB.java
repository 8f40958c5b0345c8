package app.review.patterndetail;

/**
 * HiltReviewPatternsFragmentBase casts the component from j() to this type before injecting.
 */
public interface FragmentInjectorB {
    void inject();
}
