package app.problem;

/**
 * Implemented by the component that BaseProblemFragment casts to in onAttach.
 */
public interface BaseFragmentCallback {
  /** Called once when the problem fragment is first attached. */
  void onBaseReady();
}
