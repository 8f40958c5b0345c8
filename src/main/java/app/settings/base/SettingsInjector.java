/*
 * Component contract whose injectFragment() HiltFragmentBase calls once on attach.
 */
package app.settings.base;

public interface SettingsInjector {
    void injectFragment();
}
