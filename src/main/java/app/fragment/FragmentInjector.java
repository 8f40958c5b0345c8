/*
 * Hook that HiltFragmentBase calls on its generated component, once, on first attach.
 */
package app.fragment;

public interface FragmentInjector {
    void inject();
}
