/*
 * Injection contract that HiltThemeFragmentBase casts its component to; its method takes no
 * fragment.
 */
package app.ui.theme;

public interface ThemeFragmentInjector {
    void injectThemeFragment();
}
