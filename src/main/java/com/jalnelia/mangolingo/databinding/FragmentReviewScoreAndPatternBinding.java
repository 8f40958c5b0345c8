/*
 * Binds the score part of the review layout, exposing the right, wrong and skip counters as text
 * views under a LinearLayout root. Only bind is offered, so the caller supplies an already
 * inflated root; bind looks up the three counters and the constructor stores them.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_review_score_and_pattern (the views the code reads). */
public final class FragmentReviewScoreAndPatternBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView countRight;

  public final TextView countWrong;

  public final TextView countSkip;

  private FragmentReviewScoreAndPatternBinding(LinearLayout rootView, TextView countRight, TextView countWrong, TextView countSkip) {
    this.rootView = rootView;
    this.countRight = countRight;
    this.countWrong = countWrong;
    this.countSkip = countSkip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReviewScoreAndPatternBinding bind(View rootView) {
    // Each missing id yields a null counter rather than an error.
    return new FragmentReviewScoreAndPatternBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.count_right), (TextView) rootView.findViewById(R.id.count_wrong), (TextView) rootView.findViewById(R.id.count_skip));
  }
}
