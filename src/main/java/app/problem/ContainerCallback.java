package app.problem;

/**
 * Implemented by the component that BaseContainerFragment casts to in onAttach.
 */
public interface ContainerCallback {
  /** Called once when the container fragment is first attached. */
  void onContainerReady();
}
