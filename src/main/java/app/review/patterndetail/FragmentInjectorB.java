package app.review.patterndetail;

/**
 * BaseHiltFragmentB casts the component from j() to this type before injecting.
 */
public interface FragmentInjectorB {
    void inject();
}
