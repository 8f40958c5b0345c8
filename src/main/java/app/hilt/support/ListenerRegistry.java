package app.hilt.support;

// Injector for the fragments on BaseSupportFragment (WordDetailFragment, ReviewWordFragment).
public interface ListenerRegistry {
  /**
   * Called at most once per fragment instance, from BaseSupportFragment.onAttach.
   */
  void addListener(BaseSupportFragment fragment);
}
