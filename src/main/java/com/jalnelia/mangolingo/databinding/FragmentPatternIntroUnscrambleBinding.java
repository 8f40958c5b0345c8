/*
 * Binds the pattern intro unscramble card. inflate hands the root to bind, which casts it to
 * LinearLayout. The constructor looks up the card background, the translated sentence, and two
 * LinearLayouts for the sentence and the word box.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_pattern_intro_unscramble (the views the code reads). */
public final class FragmentPatternIntroUnscrambleBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout cardBackground;
  public final android.widget.TextView translatedExampleSentence;
  /**
   * sentence is typed as a LinearLayout, not a TextView, so it has no setText. A TextView under
   * this id would throw ClassCastException in the constructor.
   */
  public final android.widget.LinearLayout sentence;
  public final android.widget.LinearLayout wordBox;

  private FragmentPatternIntroUnscrambleBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.cardBackground = rootView.findViewById(R.id.card_background);
    this.translatedExampleSentence = rootView.findViewById(R.id.translated_example_sentence);
    this.sentence = rootView.findViewById(R.id.sentence);
    this.wordBox = rootView.findViewById(R.id.word_box);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPatternIntroUnscrambleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPatternIntroUnscrambleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_intro_unscramble, parent, false);
    // With the one-argument inflate, parent is null and attachToParent is false, so this branch is
    // skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPatternIntroUnscrambleBinding bind(View rootView) {
    return new FragmentPatternIntroUnscrambleBinding((android.widget.LinearLayout) rootView);
  }
}
