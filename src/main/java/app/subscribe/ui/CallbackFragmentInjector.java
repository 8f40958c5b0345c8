package app.subscribe.ui;

/**
 * Injector the fragment component implements for the fragments on HiltCallbackFragment.
 */
public interface CallbackFragmentInjector {
    void injectCallbackFragment();
}
