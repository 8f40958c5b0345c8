/*
 * Holds the views of a pattern intro's progress row: four check images and five progress views,
 * each paired with its FrameLayout container. There is no bind or inflate. The public constructor
 * receives every view from its caller and stores it as given, and getRoot returns the
 * ConstraintLayout root.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_pattern_intro_progress, built by PatternIntroFragment from the views it looks up. */
public final class FragmentPatternIntroProgressBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView check1;
  public final ImageView check2;
  public final ImageView check3;
  public final ImageView check4;
  /**
   * This is a ConstraintLayout separate from rootView, and nothing here ties the two together.
   * Which view it is depends entirely on what the caller passes.
   */
  public final ConstraintLayout container;
  public final View vProgress1;
  public final FrameLayout vProgress1Container;
  public final View vProgress2;
  public final FrameLayout vProgress2Container;
  public final View vProgress3;
  public final FrameLayout vProgress3Container;
  public final View vProgress4;
  public final FrameLayout vProgress4Container;
  public final View vProgress5;
  public final FrameLayout vProgress5Container;

  /**
   * No lookup, cast or null check happens here, so each field is exactly the argument in its
   * position. Arguments of the same type sit side by side, so swapping two, such as vProgress2 and
   * vProgress3, still compiles and mixes up the row.
   */
  public FragmentPatternIntroProgressBinding(ConstraintLayout rootView, ImageView check1, ImageView check2,
      ImageView check3, ImageView check4, ConstraintLayout container, View vProgress1,
      FrameLayout vProgress1Container, View vProgress2, FrameLayout vProgress2Container, View vProgress3,
      FrameLayout vProgress3Container, View vProgress4, FrameLayout vProgress4Container, View vProgress5,
      FrameLayout vProgress5Container) {
    this.rootView = rootView;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.container = container;
    this.vProgress1 = vProgress1;
    this.vProgress1Container = vProgress1Container;
    this.vProgress2 = vProgress2;
    this.vProgress2Container = vProgress2Container;
    this.vProgress3 = vProgress3;
    this.vProgress3Container = vProgress3Container;
    this.vProgress4 = vProgress4;
    this.vProgress4Container = vProgress4Container;
    this.vProgress5 = vProgress5;
    this.vProgress5Container = vProgress5Container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
