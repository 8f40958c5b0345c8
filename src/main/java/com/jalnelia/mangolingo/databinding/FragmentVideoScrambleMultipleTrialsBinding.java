/*
 * Wraps the multiple-trials scramble layout, binding a LinearLayout root and eight fields that
 * come from only five ids. Several fields are alternate names for a shared view, so code that uses
 * any of those names acts on that one view. Both inflate overloads end in bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_video_scramble_multiple_trials (the views the code reads). */
public final class FragmentVideoScrambleMultipleTrialsBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout choiceContainer;
  public final android.widget.FrameLayout problemPlayerAnchor;
  public final android.widget.LinearLayout sentence;
  public final android.widget.LinearLayout sentenceBox;
  public final androidx.core.widget.NestedScrollView sentenceScroll;
  public final android.widget.LinearLayout wordBox;
  public final androidx.core.widget.NestedScrollView wordBoxScroll;
  public final android.widget.LinearLayout wordContainer;

  private FragmentVideoScrambleMultipleTrialsBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The screen's bodies name its sentence row choiceContainer, sentence and sentenceBox, and its
    // word box wordBox and wordContainer: one view each.
    this.choiceContainer = rootView.findViewById(R.id.sentence);
    this.problemPlayerAnchor = rootView.findViewById(R.id.problemPlayerAnchor);
    // Repeating the lookup of R.id.sentence returns the first match in the tree each time, so
    // sentence and sentenceBox hold the same view as choiceContainer, and renaming that id in the
    // layout affects all three.
    this.sentence = rootView.findViewById(R.id.sentence);
    this.sentenceBox = rootView.findViewById(R.id.sentence);
    // sentenceScroll and wordBoxScroll are NestedScrollViews with their own ids, separate from the
    // sentence and wordBox rows.
    this.sentenceScroll = rootView.findViewById(R.id.sentenceScroll);
    this.wordBox = rootView.findViewById(R.id.wordBox);
    this.wordBoxScroll = rootView.findViewById(R.id.wordBoxScroll);
    // wordContainer repeats the wordBox lookup, so it is the same view as wordBox.
    this.wordContainer = rootView.findViewById(R.id.wordBox);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoScrambleMultipleTrialsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVideoScrambleMultipleTrialsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_scramble_multiple_trials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoScrambleMultipleTrialsBinding bind(View rootView) {
    // Throws ClassCastException unless the root is a LinearLayout.
    return new FragmentVideoScrambleMultipleTrialsBinding((android.widget.LinearLayout) rootView);
  }
}
