package app.media.bundle;

import com.google.android.play.core.tasks.OnCompleteListener;

/** The listener for the end of the in-app review flow: the flow reports nothing to act on, so it does nothing. */
public final class ReviewFlowCallbacks {
  public static final OnCompleteListener<Void> ON_REVIEW_FLOW_COMPLETE = task -> { };

  private ReviewFlowCallbacks() {
  }
}
