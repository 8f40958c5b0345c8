/*
 * Binds the yes/no sentence layout and exposes a question, a sentence and a translation text, a
 * choice box and two choice text views, each choice reachable under two field names.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_yes_no_sentence (the views the code reads). */
public final class FragmentYesNoSentenceBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout container;
  public final android.widget.TextView questionText;
  /**
   * sentence and sentenceText use separate ids, so unlike the yes/no pair they are two distinct
   * views.
   */
  public final android.widget.TextView sentence;
  public final android.widget.TextView sentenceText;
  public final android.widget.TextView translation;
  public final android.widget.LinearLayout choiceBox;
  public final android.widget.TextView yes;
  public final android.widget.TextView no;
  public final android.widget.TextView yesButton;
  public final android.widget.TextView noButton;

  private FragmentYesNoSentenceBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.container = rootView.findViewById(R.id.container);
    this.questionText = rootView.findViewById(R.id.questionText);
    this.sentence = rootView.findViewById(R.id.sentence);
    this.sentenceText = rootView.findViewById(R.id.sentenceText);
    this.translation = rootView.findViewById(R.id.translation);
    this.choiceBox = rootView.findViewById(R.id.choiceBox);
    this.yes = rootView.findViewById(R.id.yes);
    this.no = rootView.findViewById(R.id.no);
    // yesButton and noButton are assigned from the yes and no fields, not looked up again, so each
    // pair names one TextView; a listener or text set through either name is seen through the
    // other.
    this.yesButton = yes;
    this.noButton = no;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentYesNoSentenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentYesNoSentenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_yes_no_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentYesNoSentenceBinding bind(View rootView) {
    // Wraps an existing tree; the given view must be the LinearLayout root itself, not a
    // descendant.
    return new FragmentYesNoSentenceBinding((android.widget.LinearLayout) rootView);
  }
}
