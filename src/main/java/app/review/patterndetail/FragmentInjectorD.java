package app.review.patterndetail;

/**
 * BaseHiltFragmentD casts the component from generatedComponent() to this type before injecting.
 */
public interface FragmentInjectorD {
    void inject();
}
