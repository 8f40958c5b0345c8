package app.review.patterndetail;

/**
 * HiltReviewPatternsFragmentBase casts the component from generatedComponent() to this type before injecting.
 */
public interface ReviewPatternsFragmentInjector {
    void inject();
}
