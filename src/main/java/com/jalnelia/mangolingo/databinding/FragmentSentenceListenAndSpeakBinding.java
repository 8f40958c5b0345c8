/*
 * Binds the listen-and-speak sentence exercise layout: sentence and answer texts, micButton and
 * speakerButton image views, a play frame and the ttsButton animation view, all under a
 * LinearLayout root. Fields are filled by id in the constructor, which bind reaches after casting
 * the root; both inflate overloads call bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_sentence_listen_and_speak (the views the code reads). */
public final class FragmentSentenceListenAndSpeakBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  /**
   * answer and answerText are separate TextViews read from different ids, so text set on one does
   * not show in the other.
   */
  public final android.widget.TextView answer;
  public final android.widget.TextView answerText;
  public final android.widget.ImageView micButton;
  public final android.widget.FrameLayout play;
  public final android.widget.TextView sentenceText;
  public final android.widget.ImageView speakerButton;
  public final com.airbnb.lottie.LottieAnimationView ttsButton;

  private FragmentSentenceListenAndSpeakBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.answer = rootView.findViewById(R.id.answer);
    this.answerText = rootView.findViewById(R.id.answerText);
    this.micButton = rootView.findViewById(R.id.micButton);
    this.play = rootView.findViewById(R.id.play);
    this.sentenceText = rootView.findViewById(R.id.sentenceText);
    this.speakerButton = rootView.findViewById(R.id.speakerButton);
    this.ttsButton = rootView.findViewById(R.id.ttsButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSentenceListenAndSpeakBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSentenceListenAndSpeakBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is the explicit addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sentence_listen_and_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSentenceListenAndSpeakBinding bind(View rootView) {
    return new FragmentSentenceListenAndSpeakBinding((android.widget.LinearLayout) rootView);
  }
}
