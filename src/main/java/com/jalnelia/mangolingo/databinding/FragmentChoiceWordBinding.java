/*
 * Inflates or binds R.layout.fragment_choice_word and holds its container, sentence and
 * translation views under a LinearLayout root. The constructor does the lookups, so the inflate
 * paths and bind each reach them once per binding.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_choice_word (the views the code reads). */
public final class FragmentChoiceWordBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout container;
  public final android.widget.TextView sentence;
  public final android.widget.TextView translation;

  /**
   * Each field is assigned through an implicit cast; a missing id leaves it null and a view of
   * another type throws ClassCastException.
   */
  private FragmentChoiceWordBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.container = rootView.findViewById(R.id.container);
    this.sentence = rootView.findViewById(R.id.sentence);
    this.translation = rootView.findViewById(R.id.translation);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChoiceWordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given only so it can set the root's LayoutParams; attaching happens by addView,
   * which needs a non-null parent when attachToParent is true.
   */
  public static FragmentChoiceWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choice_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChoiceWordBinding bind(View rootView) {
    return new FragmentChoiceWordBinding((android.widget.LinearLayout) rootView);
  }
}
