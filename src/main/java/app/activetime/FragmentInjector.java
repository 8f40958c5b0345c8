package app.activetime;

/** Injects the members of the fragment whose component this is. */
public interface FragmentInjector {
  /**
   * Called from injectIfNecessary, at most once per fragment instance.
   */
  void injectFragment();
}
