/*
 * Callback that HiltSupportFragmentBase calls on its generated component on first attach.
 */
package app.fragment;

public interface FragmentCallbacks {
    void onFragmentAttached();
}
