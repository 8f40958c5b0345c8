/*
 * Wraps the video scramble question layout, exposing three FrameLayouts (container, controller and
 * problemPlayerAnchor) under a LinearLayout root, each found by id once when bind builds the
 * instance. Both inflate overloads end in bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_video_scramble_question (the views the code reads). */
public final class FragmentVideoScrambleQuestionBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.FrameLayout container;
  public final android.widget.FrameLayout controller;
  public final android.widget.FrameLayout problemPlayerAnchor;

  private FragmentVideoScrambleQuestionBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The three lookups are independent, and each leaves its field null if the layout lacks that
    // id.
    this.container = rootView.findViewById(R.id.container);
    this.controller = rootView.findViewById(R.id.controller);
    this.problemPlayerAnchor = rootView.findViewById(R.id.problemPlayerAnchor);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoScrambleQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVideoScrambleQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_scramble_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoScrambleQuestionBinding bind(View rootView) {
    return new FragmentVideoScrambleQuestionBinding((android.widget.LinearLayout) rootView);
  }
}
