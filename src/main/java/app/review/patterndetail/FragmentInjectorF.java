package app.review.patterndetail;

/**
 * BaseHiltFragmentF casts the component from j() to this type before injecting.
 */
public interface FragmentInjectorF {
    void inject();
}
