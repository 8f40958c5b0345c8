package app.hilt.support;

// Injector for WordDetailFragment.
public interface ListenerRegistry {
  /**
   * Called at most once per fragment instance, from BaseSupportFragment.onAttach.
   */
  void addListener(WordDetailFragment fragment);
}
