package app.review.patterndetail;

/**
 * HiltPlayerFragmentClickBase casts the component from generatedComponent() to this type before injecting.
 */
public interface PlayerFragmentClickInjector {
    void inject();
}
