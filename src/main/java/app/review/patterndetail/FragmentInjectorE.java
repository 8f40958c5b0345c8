package app.review.patterndetail;

/**
 * BaseHiltFragmentE casts the component from j() to this type before injecting.
 */
public interface FragmentInjectorE {
    void inject();
}
