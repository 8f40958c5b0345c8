/*
 * Binds the retake-level-test layout, exposing the text view for the remaining retake chances and
 * the start button under its LinearLayout root. Both inflate overloads inflate detached, attach on
 * request with addView, and finish in bind, which performs the id lookups.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_retake_level_test (the views the code reads). */
public final class FragmentRetakeLevelTestBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView retakeRemainChance;

  public final Button start;

  private FragmentRetakeLevelTestBinding(LinearLayout rootView, TextView retakeRemainChance, Button start) {
    this.rootView = rootView;
    this.retakeRemainChance = retakeRemainChance;
    this.start = start;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRetakeLevelTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRetakeLevelTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_retake_level_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRetakeLevelTestBinding bind(View rootView) {
    // Lookups happen once, so the fields keep pointing at these views even if the hierarchy
    // changes later; a missing id leaves its field null.
    return new FragmentRetakeLevelTestBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.retake_remain_chance), (Button) rootView.findViewById(R.id.start));
  }
}
