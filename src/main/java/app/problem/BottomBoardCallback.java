package app.problem;

/**
 * Implemented by the component that BaseBottomBoardFragment casts to in onAttach.
 */
public interface BottomBoardCallback {
  /** Called once when the bottom board fragment is first attached. */
  void onBottomBoardReady();
}
