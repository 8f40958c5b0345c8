/*
 * Binds the word-scramble layout and exposes only its container FrameLayout beside the
 * LinearLayout root.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_word_scramble (the views the code reads). */
public final class FragmentWordScrambleBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.FrameLayout container;

  private FragmentWordScrambleBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Resolved once at construction; the field is null if the layout has no container id, and a
    // ClassCastException is thrown if that view is not a FrameLayout.
    this.container = rootView.findViewById(R.id.container);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWordScrambleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWordScrambleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_scramble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWordScrambleBinding bind(View rootView) {
    // bind does no inflation: it only casts the given root and runs the constructor's lookups, so
    // it also works on a view inflated elsewhere.
    return new FragmentWordScrambleBinding((android.widget.LinearLayout) rootView);
  }
}
