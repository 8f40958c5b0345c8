package app.review.patterndetail;

/**
 * BaseHiltFragmentC casts the component from j() to this type before injecting.
 */
public interface FragmentInjectorC {
    void inject();
}
