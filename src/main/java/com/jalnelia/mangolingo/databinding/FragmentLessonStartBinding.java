/*
 * Wraps an already-inflated FrameLayout root and exposes the ViewPager2 found under it by id.
 * There is no inflate method, so bind needs a root created elsewhere.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_lesson_start: the pager of the pattern intro pages. */
public final class FragmentLessonStartBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ViewPager2 pager;

  private FragmentLessonStartBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // Stored unchecked, so the field is null when the id is not in the layout.
    this.pager = rootView.findViewById(R.id.pager);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentLessonStartBinding bind(View rootView) {
    return new FragmentLessonStartBinding((FrameLayout) rootView);
  }
}
