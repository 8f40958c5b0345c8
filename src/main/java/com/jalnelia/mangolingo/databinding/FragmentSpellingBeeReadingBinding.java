/*
 * Wraps the spelling-bee reading layout, giving a FrameLayout container and two TextViews for the
 * word and its definition under a LinearLayout root. bind casts the root and the constructor
 * resolves each view once, and both inflate overloads end in bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_spelling_bee_reading (the views the code reads). */
public final class FragmentSpellingBeeReadingBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.FrameLayout container;
  public final android.widget.TextView wordDefinition;
  public final android.widget.TextView wordText;

  private FragmentSpellingBeeReadingBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The three lookups are independent, and any one comes back null when its id is absent from
    // the layout, while a view of the wrong class throws ClassCastException.
    this.container = rootView.findViewById(R.id.container);
    this.wordDefinition = rootView.findViewById(R.id.wordDefinition);
    this.wordText = rootView.findViewById(R.id.wordText);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSpellingBeeReadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSpellingBeeReadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams, and the root joins parent as its last child
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_spelling_bee_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpellingBeeReadingBinding bind(View rootView) {
    // Throws ClassCastException for a root that is not a LinearLayout.
    return new FragmentSpellingBeeReadingBinding((android.widget.LinearLayout) rootView);
  }
}
