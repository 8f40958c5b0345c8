/*
 * Binds the level test guide screen: a message, three guide texts, a remaining retake text, and
 * next and cancel buttons on a LinearLayout root. Every path goes through bind, which looks up the
 * seven views by id and passes them by position to a constructor that only stores them. Nothing is
 * null-checked, so an id not in the layout gives a null field.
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

/** View binding of R.layout.fragment_level_test_guide (the views the code reads). */
public final class FragmentLevelTestGuideBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView message;

  public final TextView textGuide1;

  public final TextView textGuide2;

  public final TextView textGuide3;

  public final TextView retakeRemainChance;

  public final Button next;

  public final Button cancel;

  /**
   * The five TextView parameters come in the order message, textGuide1, textGuide2, textGuide3,
   * retakeRemainChance; bind must pass them in that order, since swapping two still compiles.
   */
  private FragmentLevelTestGuideBinding(LinearLayout rootView, TextView message, TextView textGuide1, TextView textGuide2, TextView textGuide3, TextView retakeRemainChance, Button next, Button cancel) {
    this.rootView = rootView;
    this.message = message;
    this.textGuide1 = textGuide1;
    this.textGuide2 = textGuide2;
    this.textGuide3 = textGuide3;
    this.retakeRemainChance = retakeRemainChance;
    this.next = next;
    this.cancel = cancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLevelTestGuideBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentLevelTestGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the root; true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_level_test_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLevelTestGuideBinding bind(View rootView) {
    // A view under one of these ids with another type throws ClassCastException here, while an id
    // not found stores null.
    return new FragmentLevelTestGuideBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.message), (TextView) rootView.findViewById(R.id.text_guide1), (TextView) rootView.findViewById(R.id.text_guide2), (TextView) rootView.findViewById(R.id.text_guide3), (TextView) rootView.findViewById(R.id.retake_remain_chance), (Button) rootView.findViewById(R.id.next), (Button) rootView.findViewById(R.id.cancel));
  }
}
