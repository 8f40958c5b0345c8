/*
 * Wraps an inflated speed-match layout so code can reach its views through public fields that the
 * constructor fills once. Both inflate overloads end in bind, so every instance goes through the
 * same cast and lookups. Each of the six word cards is reachable under three field names.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_speed_match (the views the code reads). */
public final class FragmentSpeedMatchBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView card1;
  public final android.widget.TextView card2;
  public final android.widget.TextView card3;
  public final android.widget.TextView card4;
  public final android.widget.TextView card5;
  public final android.widget.TextView card6;
  public final android.widget.TextView item1;
  public final android.widget.TextView item2;
  public final android.widget.TextView item3;
  public final android.widget.TextView item4;
  public final android.widget.TextView item5;
  public final android.widget.TextView item6;
  public final android.widget.TextView wordText1;
  public final android.widget.TextView wordText2;
  public final android.widget.TextView wordText3;
  public final android.widget.TextView wordText4;
  public final android.widget.TextView wordText5;
  public final android.widget.TextView wordText6;
  public final android.widget.LinearLayout column0;
  public final android.widget.LinearLayout column1;
  public final android.widget.FrameLayout container;
  public final android.widget.TextView scoreText;
  public final android.widget.TextView textLifeCount;

  private FragmentSpeedMatchBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup's result is cast to TextView when it is assigned, so a view of another class
    // under that id throws ClassCastException, and an id the layout lacks leaves the field null.
    this.card1 = rootView.findViewById(R.id.card1);
    this.card2 = rootView.findViewById(R.id.card2);
    this.card3 = rootView.findViewById(R.id.card3);
    this.card4 = rootView.findViewById(R.id.card4);
    this.card5 = rootView.findViewById(R.id.card5);
    this.card6 = rootView.findViewById(R.id.card6);
    // The six word cards under the names the speed match's bodies use (item1..6, wordText1..6).
    this.item1 = card1;
    // These are plain reference assignments, so card2, item2 and wordText2 are one object, and
    // text or styling set through any of the names shows under all three.
    this.item2 = card2;
    this.item3 = card3;
    this.item4 = card4;
    this.item5 = card5;
    this.item6 = card6;
    this.wordText1 = card1;
    this.wordText2 = card2;
    this.wordText3 = card3;
    this.wordText4 = card4;
    this.wordText5 = card5;
    this.wordText6 = card6;
    this.column0 = rootView.findViewById(R.id.column0);
    this.column1 = rootView.findViewById(R.id.column1);
    this.container = rootView.findViewById(R.id.container);
    this.scoreText = rootView.findViewById(R.id.scoreText);
    this.textLifeCount = rootView.findViewById(R.id.textLifeCount);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSpeedMatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSpeedMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type while leaving the add to the check below. With attachToParent true, parent must be
    // non-null, and addView appends the root as its last child.
    View root = inflater.inflate(R.layout.fragment_speed_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpeedMatchBinding bind(View rootView) {
    // The root must be the layout's LinearLayout, and any other View type fails this cast.
    return new FragmentSpeedMatchBinding((android.widget.LinearLayout) rootView);
  }
}
