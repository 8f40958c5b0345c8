/*
 * Entry point whose injectHome() HiltHomeFragmentBase calls once on first attach.
 */
package app.home;

public interface HomeEntryPoint {
  void injectHome();
}
