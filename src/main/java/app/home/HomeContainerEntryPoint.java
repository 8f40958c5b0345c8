/*
 * Entry point whose injectFragment() HiltHomeContainerFragmentBase calls once on first attach.
 */
package app.home;

public interface HomeContainerEntryPoint {
  void injectFragment();
}
