/*
 * Entry point whose injectStartNewRound() HiltStartNewRoundFragmentBase calls once on first
 * attach.
 */
package app.home;

public interface StartNewRoundEntryPoint {
  void injectStartNewRound();
}
