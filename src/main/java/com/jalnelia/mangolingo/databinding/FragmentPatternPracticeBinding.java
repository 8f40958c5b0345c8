/*
 * Binds the pattern practice screen. inflate hands the root to bind, which casts it to
 * LinearLayout. The constructor looks up twelve views by camel-case ids, among them two choice
 * frames, the choice box, the sentence texts and a tooltip bar frame.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_pattern_practice (the views the code reads). */
public final class FragmentPatternPracticeBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.FrameLayout choice1;
  public final android.widget.FrameLayout choice2;
  public final android.widget.TextView textView;
  /**
   * Typed as TextView, so an EditText under this id also binds, since EditText extends TextView.
   */
  public final android.widget.TextView answerInput;
  public final android.widget.LinearLayout choiceBox;
  public final android.widget.FrameLayout container;
  public final android.widget.TextView highlightedSentenceText;
  public final android.widget.TextView label;
  /**
   * Only this frame is looked up here, not anything placed inside it.
   */
  public final android.widget.FrameLayout patternTooltipBar;
  /**
   * sentence, sentenceText and highlightedSentenceText come from three different ids and are
   * separate TextViews.
   */
  public final android.widget.TextView sentence;
  public final android.widget.TextView sentenceText;
  public final android.widget.TextView text;

  /**
   * All twelve lookups run once here. An absent id leaves its field null, and a view of a
   * mismatched class throws ClassCastException at its assignment.
   */
  private FragmentPatternPracticeBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.choice1 = rootView.findViewById(R.id.choice1);
    this.choice2 = rootView.findViewById(R.id.choice2);
    this.textView = rootView.findViewById(R.id.textView);
    this.answerInput = rootView.findViewById(R.id.answerInput);
    this.choiceBox = rootView.findViewById(R.id.choiceBox);
    this.container = rootView.findViewById(R.id.container);
    this.highlightedSentenceText = rootView.findViewById(R.id.highlightedSentenceText);
    this.label = rootView.findViewById(R.id.label);
    this.patternTooltipBar = rootView.findViewById(R.id.patternTooltipBar);
    this.sentence = rootView.findViewById(R.id.sentence);
    this.sentenceText = rootView.findViewById(R.id.sentenceText);
    this.text = rootView.findViewById(R.id.text);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPatternPracticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPatternPracticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPatternPracticeBinding bind(View rootView) {
    return new FragmentPatternPracticeBinding((android.widget.LinearLayout) rootView);
  }
}
