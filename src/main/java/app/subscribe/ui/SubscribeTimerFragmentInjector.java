package app.subscribe.ui;

/**
 * Injector the fragment component implements for SubscribeTimerFragment.
 */
public interface SubscribeTimerFragmentInjector {
    void injectSubscribeTimerFragment();
}
