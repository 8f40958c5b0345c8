package app.review.patterndetail;

/**
 * BaseHiltFragmentE casts the component from generatedComponent() to this type before injecting.
 */
public interface FragmentInjectorE {
    void inject();
}
