/*
 * Binds the pattern notice layout by its root only. inflate hands the inflated view to bind, which
 * casts it to FrameLayout. No child views are looked up, so getRoot is the single handle callers
 * get.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_pattern_notice (the views the code reads). */
public final class FragmentPatternNoticeBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentPatternNoticeBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPatternNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPatternNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout parameters but not attached by
    // inflate, so the returned view is always the notice root.
    View root = inflater.inflate(R.layout.fragment_pattern_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPatternNoticeBinding bind(View rootView) {
    return new FragmentPatternNoticeBinding((FrameLayout) rootView);
  }
}
