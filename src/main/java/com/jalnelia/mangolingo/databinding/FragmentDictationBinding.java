/*
 * Binds the dictation layout to three containers found by id on its LinearLayout root. Two are
 * FrameLayouts and one is a LinearLayout. The constructor does the lookups, so bind only casts the
 * root and delegates.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_dictation (the views the code reads). */
public final class FragmentDictationBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  /**
   * Each of these three fields is null when its id is not found under the root, since the
   * constructor stores lookups unchecked.
   */
  public final android.widget.FrameLayout controller;
  public final android.widget.FrameLayout problemPlayerAnchor;
  public final android.widget.LinearLayout userAnswer;

  /**
   * Being private, this constructor is reached only through bind, which performs the cast to
   * LinearLayout first.
   */
  private FragmentDictationBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.controller = rootView.findViewById(R.id.controller);
    this.problemPlayerAnchor = rootView.findViewById(R.id.problemPlayerAnchor);
    this.userAnswer = rootView.findViewById(R.id.userAnswer);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDictationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDictationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is always the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_dictation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDictationBinding bind(View rootView) {
    return new FragmentDictationBinding((android.widget.LinearLayout) rootView);
  }
}
