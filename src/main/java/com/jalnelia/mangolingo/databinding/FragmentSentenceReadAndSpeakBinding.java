/*
 * Binds the read-and-speak sentence exercise layout: title, subtitle, sentence and answer texts
 * and a skipSpeakProblem frame under a LinearLayout root. The constructor looks each child up by
 * id, and bind plus both inflate overloads reach it with the root cast to LinearLayout.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_sentence_read_and_speak (the views the code reads). */
public final class FragmentSentenceReadAndSpeakBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout container;
  public final android.widget.TextView answer;
  public final android.widget.TextView sentence;
  public final android.widget.FrameLayout skipSpeakProblem;
  public final android.widget.TextView subtitle;
  public final android.widget.TextView title;

  private FragmentSentenceReadAndSpeakBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // container is the root itself, not a child found by id, so it is never null and is the same
    // object getRoot returns.
    this.container = rootView;
    this.answer = rootView.findViewById(R.id.answer);
    this.sentence = rootView.findViewById(R.id.sentence);
    this.skipSpeakProblem = rootView.findViewById(R.id.skipSpeakProblem);
    this.subtitle = rootView.findViewById(R.id.subtitle);
    this.title = rootView.findViewById(R.id.title);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSentenceReadAndSpeakBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSentenceReadAndSpeakBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked; a null parent is valid only
    // with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_sentence_read_and_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSentenceReadAndSpeakBinding bind(View rootView) {
    // A root of any other type throws ClassCastException.
    return new FragmentSentenceReadAndSpeakBinding((android.widget.LinearLayout) rootView);
  }
}
