package subscribe;

/**
 * Injector of the fragment component for the fragment whose Hilt base casts to it; the component
 * injects the fragment it was built for.
 */
public interface SubscribeDetailHeroSectionInjector {
    void inject();
}
