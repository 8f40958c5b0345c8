/*
 * Injection call the carousel HiltFragment base makes on first attach.
 */
package carousel;

public interface ScreenInjector {
    void injectScreenFragment();
}
