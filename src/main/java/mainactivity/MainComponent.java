package mainactivity;

/**
 * Injects MainActivity; it declares no injected members, so the call only marks it injected.
 */
public interface MainComponent {
    void injectMain();
}
