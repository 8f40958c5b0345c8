/*
 * Wraps a root view inflated elsewhere and exposes only that root; with no inflate method, bind is
 * the single way to build it, and it accepts any View.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.layout_subscribe_detail_hero_section: the hero image of the plan list. */
public final class LayoutSubscribeDetailHeroSectionBinding implements ViewBinding {
  private final View rootView;

  private LayoutSubscribeDetailHeroSectionBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutSubscribeDetailHeroSectionBinding bind(View rootView) {
    return new LayoutSubscribeDetailHeroSectionBinding(rootView);
  }
}
