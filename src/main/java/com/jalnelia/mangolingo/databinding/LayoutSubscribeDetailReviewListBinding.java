/*
 * Inflates the review list layout detached, casts its root to FrameLayout and finds the pager once
 * in the constructor so callers read it as a field.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.layout_subscribe_detail_review_list: the pager of user review cards. */
public final class LayoutSubscribeDetailReviewListBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ViewPager2 pager;

  private LayoutSubscribeDetailReviewListBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // pager is null when the layout has no view with that id; a root that is not a FrameLayout
    // fails earlier, at the cast in inflate.
    this.pager = rootView.findViewById(R.id.pager);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutSubscribeDetailReviewListBinding inflate(LayoutInflater inflater) {
    return new LayoutSubscribeDetailReviewListBinding((FrameLayout) inflater.inflate(R.layout.layout_subscribe_detail_review_list, null, false));
  }
}
