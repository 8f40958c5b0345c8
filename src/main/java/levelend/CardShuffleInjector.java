package levelend;

/**
 * Injector entry implemented by the Hilt component.
 */
public interface CardShuffleInjector {
    /**
     * Called once, on the first attach of CardShuffleBaseFragment, from either onAttach overload.
     */
    void inject();
}
