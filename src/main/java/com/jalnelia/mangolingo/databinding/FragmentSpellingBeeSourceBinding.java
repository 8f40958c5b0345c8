/*
 * Wraps the spelling-bee source layout, exposing its LinearLayout root and one inner LinearLayout
 * found by id when bind builds the instance. Both inflate overloads lead to bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_spelling_bee_source (the views the code reads). */
public final class FragmentSpellingBeeSourceBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout sourceLetterLayout;

  private FragmentSpellingBeeSourceBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Stays null if the layout has no view with this id, and throws ClassCastException if that
    // view is not a LinearLayout.
    this.sourceLetterLayout = rootView.findViewById(R.id.sourceLetterLayout);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSpellingBeeSourceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSpellingBeeSourceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root to parent only on request, in which case parent has
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_spelling_bee_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpellingBeeSourceBinding bind(View rootView) {
    return new FragmentSpellingBeeSourceBinding((android.widget.LinearLayout) rootView);
  }
}
