/*
 * Binds the multiple-choice layout. bind casts the root to LinearLayout, and the constructor makes
 * a single lookup for the choice box.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_multiple_choice (the views the code reads). */
public final class FragmentMultipleChoiceBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout choiceBox;
  public final android.widget.LinearLayout choiceLayout;
  public final android.widget.LinearLayout choiceContainer;

  private FragmentMultipleChoiceBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.choiceBox = rootView.findViewById(R.id.choiceBox);
    // choiceLayout and choiceContainer are not looked up; both point at the choiceBox view.
    // Children added through any of the three names land in the same LinearLayout, and all three
    // are null together if the id is missing.
    this.choiceLayout = choiceBox;
    this.choiceContainer = choiceBox;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMultipleChoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMultipleChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root itself. Attaching, if asked, follows by
    // hand.
    View root = inflater.inflate(R.layout.fragment_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMultipleChoiceBinding bind(View rootView) {
    return new FragmentMultipleChoiceBinding((android.widget.LinearLayout) rootView);
  }
}
