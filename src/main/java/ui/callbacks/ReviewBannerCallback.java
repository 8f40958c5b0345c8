/*
 * Completion handler for a Play in-app review info request. On success it launches the review flow
 * on the fragment's activity; on failure it runs the supplied callback.
 */
package ui.callbacks;

import androidx.fragment.app.FragmentActivity;

import app.lesson.result.ReviewPartOverviewFragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import app.media.bundle.ReviewFlowCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The three fields are untyped. onComplete casts them to review manager, fragment and failure
 * callback.
 */
public final class ReviewBannerCallback implements OnCompleteListener<ReviewInfo> {
  public final Object reviewManager;
  public final Object fragment;
  public final Object onFailure;

  @Override public void onComplete(Task task) {
    // These casts fail with ClassCastException if the constructor received objects of other types.
    var manager = (ReviewManager) reviewManager;
    var fragment = (ReviewPartOverviewFragment) this.fragment;
    var onFailure = (Function0) this.onFailure;
    if (task.isSuccessful()) {
      Object result = task.getResult();
      Intrinsics.checkNotNullExpressionValue(result, "task.result");
      var reviewInfo = (ReviewInfo) result;
      FragmentActivity activity = fragment.getActivity();
      // If the fragment is no longer attached, getActivity is null, and neither the review flow
      // nor onFailure runs.
      if (activity != null) {
        Task flow = manager.launchReviewFlow(activity, reviewInfo);
        Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow…nfo\n                    )");
        // Completion of the review flow goes to a shared listener from ReviewFlowCallbacks.
        flow.addOnCompleteListener(ReviewFlowCallbacks.ON_REVIEW_FLOW_COMPLETE);
      }
    } else {
      // Only a failed info request reaches onFailure.
      onFailure.invoke();
    }
  }

  public ReviewBannerCallback(Object reviewManager,
      Object fragment,
      Object onFailure) {
    this.reviewManager = reviewManager;
    this.fragment = fragment;
    this.onFailure = onFailure;
  }
}
