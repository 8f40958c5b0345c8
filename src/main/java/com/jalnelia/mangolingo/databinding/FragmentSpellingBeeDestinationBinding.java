/*
 * Wraps the spelling-bee destination layout, exposing its LinearLayout root and one inner
 * LinearLayout that is found by id when bind builds the instance. Both inflate overloads end in
 * bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_spelling_bee_destination (the views the code reads). */
public final class FragmentSpellingBeeDestinationBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout destinationLetterLayout;

  private FragmentSpellingBeeDestinationBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Null if the layout has no view with this id, and a ClassCastException if the view with this
    // id is not a LinearLayout.
    this.destinationLetterLayout = rootView.findViewById(R.id.destinationLetterLayout);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSpellingBeeDestinationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSpellingBeeDestinationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies LayoutParams, then adds the root by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spelling_bee_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpellingBeeDestinationBinding bind(View rootView) {
    return new FragmentSpellingBeeDestinationBinding((android.widget.LinearLayout) rootView);
  }
}
