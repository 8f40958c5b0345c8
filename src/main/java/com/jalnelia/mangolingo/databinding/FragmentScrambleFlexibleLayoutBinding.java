/*
 * Binds the flexible scramble exercise layout: answer and scramble wrapper layouts, the sentence
 * row and word box with their NestedScrollViews, a word layout and a FrameLayout submit view. The
 * constructor resolves every field by id; bind and both inflate overloads feed it the root cast to
 * LinearLayout. answerBox and sentence read the same id, so they are one view under two names.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_scramble_flexible_layout (the views the code reads). */
public final class FragmentScrambleFlexibleLayoutBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout answerBox;
  public final android.widget.LinearLayout answerLayout;
  public final android.widget.LinearLayout scrambleLayout;
  public final android.widget.LinearLayout sentence;
  public final androidx.core.widget.NestedScrollView sentenceScroll;
  /**
   * Typed FrameLayout, so it offers View and ViewGroup methods only.
   */
  public final android.widget.FrameLayout submitView;
  public final android.widget.LinearLayout wordBox;
  public final androidx.core.widget.NestedScrollView wordBoxScroll;
  public final android.widget.LinearLayout wordLayout;

  private FragmentScrambleFlexibleLayoutBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The pick updater (ScrambleWordIndexUpdate) names the sentence row answerBox.
    this.answerBox = rootView.findViewById(R.id.sentence);
    this.answerLayout = rootView.findViewById(R.id.answerLayout);
    this.scrambleLayout = rootView.findViewById(R.id.scrambleLayout);
    // Same object as answerBox; adding or clearing children through one name changes what the
    // other sees.
    this.sentence = rootView.findViewById(R.id.sentence);
    this.sentenceScroll = rootView.findViewById(R.id.sentenceScroll);
    this.submitView = rootView.findViewById(R.id.submitView);
    this.wordBox = rootView.findViewById(R.id.wordBox);
    this.wordBoxScroll = rootView.findViewById(R.id.wordBoxScroll);
    this.wordLayout = rootView.findViewById(R.id.wordLayout);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentScrambleFlexibleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentScrambleFlexibleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scramble_flexible_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScrambleFlexibleLayoutBinding bind(View rootView) {
    // A root of another type throws ClassCastException here.
    return new FragmentScrambleFlexibleLayoutBinding((android.widget.LinearLayout) rootView);
  }
}
