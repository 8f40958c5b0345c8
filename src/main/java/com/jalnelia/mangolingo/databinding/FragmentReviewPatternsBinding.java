/*
 * Binds the review-patterns layout: a FrameLayout root and its RecyclerView list. There is no
 * inflate method, so the view must already be inflated before bind is called.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_review_patterns (the views the code reads). */
public final class FragmentReviewPatternsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView list;

  private FragmentReviewPatternsBinding(FrameLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentReviewPatternsBinding bind(View rootView) {
    // A root of another type throws ClassCastException; a missing list id leaves list null.
    return new FragmentReviewPatternsBinding((FrameLayout) rootView, (RecyclerView) rootView.findViewById(R.id.list));
  }
}
