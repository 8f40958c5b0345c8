/*
 * Wraps an inflated video-scramble trial layout, whose root must be a LinearLayout, and exposes
 * two FrameLayouts found under it; callers get an instance from inflate or bind and then read the
 * public fields.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_video_scramble_single_trial (the views the code reads). */
public final class FragmentVideoScrambleSingleTrialBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.FrameLayout container;
  public final android.widget.FrameLayout problemPlayerAnchor;

  private FragmentVideoScrambleSingleTrialBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the root and its descendants; if no view has this id the field is
    // null, and a view of another type throws ClassCastException at this assignment.
    this.container = rootView.findViewById(R.id.container);
    this.problemPlayerAnchor = rootView.findViewById(R.id.problemPlayerAnchor);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoScrambleSingleTrialBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from one, so a container that adds it later
    // must supply them.
    return inflate(inflater, null, false);
  }

  public static FragmentVideoScrambleSingleTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_scramble_single_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoScrambleSingleTrialBinding bind(View rootView) {
    return new FragmentVideoScrambleSingleTrialBinding((android.widget.LinearLayout) rootView);
  }
}
