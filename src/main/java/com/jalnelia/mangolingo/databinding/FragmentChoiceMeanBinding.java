/*
 * Inflates or binds R.layout.fragment_choice_mean and holds its container and its word,
 * pronunciation and two text views. wordText and pronounceText are second names for the word and
 * pronounce views, not separate views, so a change made through either name shows on the same
 * widget.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_choice_mean (the views the code reads). */
public final class FragmentChoiceMeanBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout container;
  public final android.widget.TextView word;
  public final android.widget.TextView pronounce;
  public final android.widget.TextView primaryText;
  public final android.widget.TextView secondaryText;
  public final android.widget.TextView wordText;
  public final android.widget.TextView pronounceText;

  private FragmentChoiceMeanBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.container = rootView.findViewById(R.id.container);
    this.word = rootView.findViewById(R.id.word);
    this.pronounce = rootView.findViewById(R.id.pronounce);
    this.primaryText = rootView.findViewById(R.id.primaryText);
    this.secondaryText = rootView.findViewById(R.id.secondaryText);
    // Must come after word and pronounce are set; placed earlier it would not compile, as those
    // final fields would not yet be definitely assigned.
    this.wordText = word;
    this.pronounceText = pronounce;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChoiceMeanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChoiceMeanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choice_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChoiceMeanBinding bind(View rootView) {
    // The root must be a LinearLayout; the lookups happen in the constructor, so bind does no more
    // than cast.
    return new FragmentChoiceMeanBinding((android.widget.LinearLayout) rootView);
  }
}
