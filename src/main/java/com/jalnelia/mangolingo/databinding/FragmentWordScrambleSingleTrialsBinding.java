/*
 * Exposes the views of the single-trial word-scramble layout: answer and translation frames, check
 * and retry buttons with labels, status and example text, two NestedScrollViews, and the sentence
 * and word box rows. Several fields share one id and so hold the same view object, and a change
 * made through one of them shows through the others. The constructor resolves every field once
 * against the LinearLayout root.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_word_scramble_single_trials (the views the code reads). */
public final class FragmentWordScrambleSingleTrialsBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.FrameLayout answerBox;
  public final android.widget.LinearLayout answerRow;
  public final android.widget.FrameLayout bottomPanel;
  public final android.widget.FrameLayout checkButton;
  public final android.widget.TextView checkLabel;
  public final android.widget.FrameLayout container;
  public final android.widget.TextView exampleText;
  public final android.widget.ImageView leadingIcon;
  public final android.widget.LinearLayout problemActionButtonContainer;
  public final android.widget.FrameLayout retryButton;
  public final android.widget.TextView retryLabel;
  public final android.widget.LinearLayout sentence;
  public final android.widget.LinearLayout sentenceLayout;
  /**
   * NestedScrollView from AndroidX core; the lookup expects that exact type or a subclass.
   */
  public final androidx.core.widget.NestedScrollView sentenceScroll;
  public final android.widget.TextView statusText;
  public final android.widget.ImageView trailingIcon;
  public final android.widget.FrameLayout translationBackground;
  public final android.widget.FrameLayout translationBlank;
  public final android.widget.FrameLayout translationContainer;
  public final android.widget.LinearLayout wordBank;
  public final android.widget.LinearLayout wordBox;
  public final androidx.core.widget.NestedScrollView wordBoxScroll;
  public final android.widget.LinearLayout wordLayout;

  private FragmentWordScrambleSingleTrialsBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.answerBox = rootView.findViewById(R.id.answerBox);
    // The screen's bodies name its sentence row answerRow, sentence and sentenceLayout, and its word box
    // wordBank, wordBox and wordLayout: one view each.
    this.answerRow = rootView.findViewById(R.id.sentence);
    this.bottomPanel = rootView.findViewById(R.id.bottomPanel);
    // checkButton and retryButton are FrameLayouts with separate TextView labels, so their text is
    // changed through checkLabel and retryLabel rather than through the button fields.
    this.checkButton = rootView.findViewById(R.id.checkButton);
    this.checkLabel = rootView.findViewById(R.id.checkLabel);
    this.container = rootView.findViewById(R.id.container);
    this.exampleText = rootView.findViewById(R.id.exampleText);
    this.leadingIcon = rootView.findViewById(R.id.leadingIcon);
    this.problemActionButtonContainer = rootView.findViewById(R.id.problemActionButtonContainer);
    this.retryButton = rootView.findViewById(R.id.retryButton);
    this.retryLabel = rootView.findViewById(R.id.retryLabel);
    // This is the same lookup as answerRow above: findViewById returns the same first match for an
    // id, so sentence and answerRow are one object.
    this.sentence = rootView.findViewById(R.id.sentence);
    // This is the third reference to that view; renaming the sentence id means updating all three
    // lookups.
    this.sentenceLayout = rootView.findViewById(R.id.sentence);
    this.sentenceScroll = rootView.findViewById(R.id.sentenceScroll);
    this.statusText = rootView.findViewById(R.id.statusText);
    this.trailingIcon = rootView.findViewById(R.id.trailingIcon);
    this.translationBackground = rootView.findViewById(R.id.translationBackground);
    this.translationBlank = rootView.findViewById(R.id.translationBlank);
    this.translationContainer = rootView.findViewById(R.id.translationContainer);
    // wordBank, wordBox and wordLayout all resolve R.id.wordBox, so setting visibility or adding
    // children through any of them affects the same LinearLayout.
    this.wordBank = rootView.findViewById(R.id.wordBox);
    this.wordBox = rootView.findViewById(R.id.wordBox);
    // wordBoxScroll and sentenceScroll use their own ids, so they are separate objects from the
    // rows that share ids.
    this.wordBoxScroll = rootView.findViewById(R.id.wordBoxScroll);
    this.wordLayout = rootView.findViewById(R.id.wordBox);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWordScrambleSingleTrialsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWordScrambleSingleTrialsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_scramble_single_trials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWordScrambleSingleTrialsBinding bind(View rootView) {
    // Any root other than a LinearLayout fails this cast before the lookups run.
    return new FragmentWordScrambleSingleTrialsBinding((android.widget.LinearLayout) rootView);
  }
}
