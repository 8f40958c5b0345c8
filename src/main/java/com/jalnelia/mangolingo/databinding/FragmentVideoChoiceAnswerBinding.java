/*
 * Wraps the video choice-answer layout: bind casts the root to LinearLayout, and the constructor
 * resolves forty-one views by id, one field each, after which the fields never change. Both
 * inflate overloads inflate the layout detached and end in bind, adding the root to parent only
 * when asked. Nothing here sets state on the views, and the fields are only handles for the
 * screen's code.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_video_choice_answer (the views the code reads). */
public final class FragmentVideoChoiceAnswerBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  /**
   * Each of the four answers has three CheckedTextViews (answerN, answerNBackground and
   * answerNOrder), each found by its own id, so each is a separate view with its own checked
   * state.
   */
  public final android.widget.CheckedTextView answer1;
  public final android.widget.CheckedTextView answer1Background;
  public final android.widget.CheckedTextView answer1Order;
  public final android.widget.CheckedTextView answer2;
  public final android.widget.CheckedTextView answer2Background;
  public final android.widget.CheckedTextView answer2Order;
  public final android.widget.CheckedTextView answer3;
  public final android.widget.CheckedTextView answer3Background;
  public final android.widget.CheckedTextView answer3Order;
  public final android.widget.CheckedTextView answer4;
  public final android.widget.CheckedTextView answer4Background;
  public final android.widget.CheckedTextView answer4Order;
  public final android.widget.FrameLayout answers;
  /**
   * There are two sets of four TextViews, numbered choice1..choice4 and lettered choiceA..choiceD,
   * and each is resolved from its own id rather than aliased to the other set.
   */
  public final android.widget.TextView choice1;
  public final android.widget.TextView choice2;
  public final android.widget.TextView choice3;
  public final android.widget.TextView choice4;
  public final android.widget.TextView choiceA;
  public final android.widget.TextView choiceB;
  public final android.widget.TextView choiceC;
  /**
   * choiceCheckA..D and mark1..4 are FrameLayouts, while tint1..4 are TextViews, and a layout view
   * of another class under any of these ids fails the cast during construction.
   */
  public final android.widget.FrameLayout choiceCheckA;
  public final android.widget.FrameLayout choiceCheckB;
  public final android.widget.FrameLayout choiceCheckC;
  public final android.widget.FrameLayout choiceCheckD;
  /**
   * The fields follow the alphabetical order of their ids, which is why choiceD comes after the
   * choiceCheck group, and the constructor keeps the same order.
   */
  public final android.widget.TextView choiceD;
  public final android.widget.FrameLayout container;
  public final android.widget.TextView content;
  public final android.widget.FrameLayout controller;
  public final android.widget.TextView guideText;
  public final android.widget.FrameLayout mark1;
  public final android.widget.FrameLayout mark2;
  public final android.widget.FrameLayout mark3;
  public final android.widget.FrameLayout mark4;
  public final android.widget.FrameLayout popupAnchor;
  public final android.widget.FrameLayout problemPlayerAnchor;
  public final android.widget.TextView problemTextView;
  /**
   * rootLayout is a FrameLayout found below the root, and it cannot be the LinearLayout that
   * getRoot returns, since that would fail the FrameLayout cast.
   */
  public final android.widget.FrameLayout rootLayout;
  public final android.widget.TextView tint1;
  public final android.widget.TextView tint2;
  public final android.widget.TextView tint3;
  public final android.widget.TextView tint4;

  private FragmentVideoChoiceAnswerBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup searches the whole tree under rootView, including rootView itself, and an id the
    // layout lacks leaves its field null without an error.
    this.answer1 = rootView.findViewById(R.id.answer1);
    this.answer1Background = rootView.findViewById(R.id.answer1Background);
    this.answer1Order = rootView.findViewById(R.id.answer1Order);
    this.answer2 = rootView.findViewById(R.id.answer2);
    this.answer2Background = rootView.findViewById(R.id.answer2Background);
    this.answer2Order = rootView.findViewById(R.id.answer2Order);
    this.answer3 = rootView.findViewById(R.id.answer3);
    this.answer3Background = rootView.findViewById(R.id.answer3Background);
    this.answer3Order = rootView.findViewById(R.id.answer3Order);
    this.answer4 = rootView.findViewById(R.id.answer4);
    this.answer4Background = rootView.findViewById(R.id.answer4Background);
    this.answer4Order = rootView.findViewById(R.id.answer4Order);
    this.answers = rootView.findViewById(R.id.answers);
    this.choice1 = rootView.findViewById(R.id.choice1);
    this.choice2 = rootView.findViewById(R.id.choice2);
    this.choice3 = rootView.findViewById(R.id.choice3);
    this.choice4 = rootView.findViewById(R.id.choice4);
    this.choiceA = rootView.findViewById(R.id.choiceA);
    this.choiceB = rootView.findViewById(R.id.choiceB);
    this.choiceC = rootView.findViewById(R.id.choiceC);
    this.choiceCheckA = rootView.findViewById(R.id.choiceCheckA);
    this.choiceCheckB = rootView.findViewById(R.id.choiceCheckB);
    this.choiceCheckC = rootView.findViewById(R.id.choiceCheckC);
    this.choiceCheckD = rootView.findViewById(R.id.choiceCheckD);
    this.choiceD = rootView.findViewById(R.id.choiceD);
    this.container = rootView.findViewById(R.id.container);
    this.content = rootView.findViewById(R.id.content);
    this.controller = rootView.findViewById(R.id.controller);
    this.guideText = rootView.findViewById(R.id.guideText);
    this.mark1 = rootView.findViewById(R.id.mark1);
    this.mark2 = rootView.findViewById(R.id.mark2);
    this.mark3 = rootView.findViewById(R.id.mark3);
    this.mark4 = rootView.findViewById(R.id.mark4);
    this.popupAnchor = rootView.findViewById(R.id.popupAnchor);
    this.problemPlayerAnchor = rootView.findViewById(R.id.problemPlayerAnchor);
    this.problemTextView = rootView.findViewById(R.id.problemTextView);
    this.rootLayout = rootView.findViewById(R.id.rootLayout);
    this.tint1 = rootView.findViewById(R.id.tint1);
    this.tint2 = rootView.findViewById(R.id.tint2);
    this.tint3 = rootView.findViewById(R.id.tint3);
    this.tint4 = rootView.findViewById(R.id.tint4);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoChoiceAnswerBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no LayoutParams and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentVideoChoiceAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; with attachToParent true it must be non-null, and
    // the root is appended as its last child.
    View root = inflater.inflate(R.layout.fragment_video_choice_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoChoiceAnswerBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    return new FragmentVideoChoiceAnswerBinding((android.widget.LinearLayout) rootView);
  }
}
