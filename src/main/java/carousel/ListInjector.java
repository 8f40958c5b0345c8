/*
 * Injection call the secondary dialog fragment base makes on first attach.
 */
package carousel;

public interface ListInjector {
    void injectListFragment();
}
