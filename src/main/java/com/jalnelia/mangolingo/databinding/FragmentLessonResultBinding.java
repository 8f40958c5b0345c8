/*
 * Wraps an already-inflated FrameLayout root and exposes the FragmentContainerView found under it.
 * There is no inflate method, so the layout must be inflated elsewhere before bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_lesson_result: the container the result overview goes into. */
public final class FragmentLessonResultBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final FragmentContainerView container;

  private FragmentLessonResultBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // Null when the layout holds no view with id container.
    this.container = rootView.findViewById(R.id.container);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a FrameLayout throws ClassCastException here.
   */
  public static FragmentLessonResultBinding bind(View rootView) {
    return new FragmentLessonResultBinding((FrameLayout) rootView);
  }
}
