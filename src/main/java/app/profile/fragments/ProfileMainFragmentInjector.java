/*
 * Contract through which the fragment base injects itself via its component.
 */
package app.profile.fragments;

public interface ProfileMainFragmentInjector {
    void inject();
}
