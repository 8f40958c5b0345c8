/*
 * Holds the root, banner and pager of a session's middle page. It has no inflate or bind method
 * and does no lookups, so the caller finds the views and passes them in.
 */
package com.jalnelia.mangolingo.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.adxcorp.ads.BannerAd;

/** View binding of R.layout.fragment_topic_problem_middle: the session's problem pager over a banner. */
public final class FragmentDraleDorMiddleBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final BannerAd bannerAd;
  public final ViewPager2 pager;

  /**
   * Public and unchecked: whatever views the caller passes, including null, become the bound
   * fields.
   */
  public FragmentDraleDorMiddleBinding(ConstraintLayout rootView, BannerAd bannerAd, ViewPager2 pager) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
