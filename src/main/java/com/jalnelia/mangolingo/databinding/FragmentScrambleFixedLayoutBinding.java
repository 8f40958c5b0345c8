/*
 * Binds the fixed scramble exercise layout: title and subtitle texts, two icons, the sentence row
 * and word box with their scroll views and wrapper layouts, and clear and submit frames. Every
 * field is filled by id in the constructor, and bind and both inflate overloads all reach that
 * constructor. Two pairs of fields are aliases, so the same two views are each reachable under two
 * names.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_scramble_fixed_layout (the views the code reads). */
public final class FragmentScrambleFixedLayoutBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout answerBox;
  public final android.widget.LinearLayout choiceBox;
  /**
   * Declared as FrameLayout, as is submitButton, so only View and ViewGroup methods apply without
   * a cast.
   */
  public final android.widget.FrameLayout clearButton;
  public final android.widget.FrameLayout contentBackground;
  public final android.widget.ImageView leftIcon;
  public final android.widget.LinearLayout problemActionButtonContainer;
  public final android.widget.ImageView rightIcon;
  public final android.widget.LinearLayout sentence;
  public final android.widget.LinearLayout sentenceLayout;
  public final androidx.core.widget.NestedScrollView sentenceScroll;
  public final android.widget.FrameLayout submitButton;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView titleText;
  public final android.widget.LinearLayout wordBox;
  public final androidx.core.widget.NestedScrollView wordBoxScroll;
  public final android.widget.LinearLayout wordLayout;

  private FragmentScrambleFixedLayoutBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The pick updater (ScrambleFixedWordUpdater) names the sentence row and the word box answerBox and choiceBox.
    this.answerBox = rootView.findViewById(R.id.sentence);
    // Same object as wordBox, since both read the wordBox id; changes made through either name,
    // such as adding or removing children, show in both.
    this.choiceBox = rootView.findViewById(R.id.wordBox);
    this.clearButton = rootView.findViewById(R.id.clearButton);
    this.contentBackground = rootView.findViewById(R.id.contentBackground);
    this.leftIcon = rootView.findViewById(R.id.leftIcon);
    this.problemActionButtonContainer = rootView.findViewById(R.id.problemActionButtonContainer);
    this.rightIcon = rootView.findViewById(R.id.rightIcon);
    // Same object as answerBox; code that edits one field must treat the other as already changed.
    this.sentence = rootView.findViewById(R.id.sentence);
    this.sentenceLayout = rootView.findViewById(R.id.sentenceLayout);
    this.sentenceScroll = rootView.findViewById(R.id.sentenceScroll);
    this.submitButton = rootView.findViewById(R.id.submitButton);
    this.subtitleText = rootView.findViewById(R.id.subtitleText);
    this.titleText = rootView.findViewById(R.id.titleText);
    this.wordBox = rootView.findViewById(R.id.wordBox);
    this.wordBoxScroll = rootView.findViewById(R.id.wordBoxScroll);
    this.wordLayout = rootView.findViewById(R.id.wordLayout);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentScrambleFixedLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentScrambleFixedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView attaches only when asked, so a null parent is valid only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.fragment_scramble_fixed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScrambleFixedLayoutBinding bind(View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout; any missing id leaves its field
    // null rather than failing.
    return new FragmentScrambleFixedLayoutBinding((android.widget.LinearLayout) rootView);
  }
}
