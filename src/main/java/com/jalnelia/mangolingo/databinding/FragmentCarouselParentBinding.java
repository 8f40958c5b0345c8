/*
 * Inflates R.layout.fragment_carousel_parent and holds its ViewPager2, PageIndicator and ok and
 * skip Buttons. There is no bind method: inflate builds the binding directly and the constructor
 * runs the four lookups.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import carousel.PageIndicator;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_carousel_parent (the views the code reads). */
public final class FragmentCarouselParentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager2 pager;

  public final PageIndicator pageIndicator;

  public final Button ok;

  public final Button skip;

  /**
   * Each findViewById result is cast implicitly to its field type, so a view of another class
   * under one of these ids throws ClassCastException here, and a missing id leaves the field null.
   */
  private FragmentCarouselParentBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.pager = rootView.findViewById(R.id.pager);
    this.pageIndicator = rootView.findViewById(R.id.page_indicator);
    this.ok = rootView.findViewById(R.id.ok);
    this.skip = rootView.findViewById(R.id.skip);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCarouselParentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCarouselParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate so the returned view is the layout root, which the constructor
    // needs as a LinearLayout.
    View root = inflater.inflate(R.layout.fragment_carousel_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentCarouselParentBinding((LinearLayout) root);
  }
}
