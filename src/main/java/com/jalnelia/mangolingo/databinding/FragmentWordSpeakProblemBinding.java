/*
 * Binds the word-speak problem layout, whose root and container are both LinearLayouts, to text
 * views for the word, topics, meaning, pronunciation, hint and answer. It also binds image and
 * frame views named for a player, a speaker and recording. The constructor looks each view up
 * once, and both inflate and bind lead to it.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_word_speak_problem (the views the code reads). */
public final class FragmentWordSpeakProblemBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  /**
   * container is a LinearLayout here, while other bindings in this package type their container as
   * a FrameLayout; the layout's container id must match this class's type.
   */
  public final android.widget.LinearLayout container;
  public final android.widget.TextView word;
  /**
   * tvKoTopic, tvEnPronounce and tvEnTopic are three independent TextViews, each null if its id is
   * absent from the layout.
   */
  public final android.widget.TextView tvKoTopic;
  public final android.widget.TextView tvEnPronounce;
  public final android.widget.TextView tvEnTopic;
  public final android.widget.TextView wordText;
  public final android.widget.TextView meaningText;
  public final android.widget.TextView pronunciationText;
  public final android.widget.TextView hintText;
  public final android.widget.FrameLayout wordPlayerBackground;
  public final android.widget.ImageView wordPlayer;
  public final android.widget.ImageView speakerButton;
  public final android.widget.TextView answer;
  /**
   * speakButton and recordButton are FrameLayouts with no text API of their own, so any label must
   * be set on separate views.
   */
  public final android.widget.FrameLayout speakButton;
  public final android.widget.ImageView speakerIcon;
  public final android.widget.FrameLayout recordButton;

  private FragmentWordSpeakProblemBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.container = rootView.findViewById(R.id.container);
    this.word = rootView.findViewById(R.id.word);
    this.tvKoTopic = rootView.findViewById(R.id.tvKoTopic);
    this.tvEnPronounce = rootView.findViewById(R.id.tvEnPronounce);
    this.tvEnTopic = rootView.findViewById(R.id.tvEnTopic);
    this.wordText = rootView.findViewById(R.id.wordText);
    this.meaningText = rootView.findViewById(R.id.meaningText);
    this.pronunciationText = rootView.findViewById(R.id.pronunciationText);
    this.hintText = rootView.findViewById(R.id.hintText);
    this.wordPlayerBackground = rootView.findViewById(R.id.wordPlayerBackground);
    this.wordPlayer = rootView.findViewById(R.id.wordPlayer);
    this.speakerButton = rootView.findViewById(R.id.speakerButton);
    this.answer = rootView.findViewById(R.id.answer);
    this.speakButton = rootView.findViewById(R.id.speakButton);
    this.speakerIcon = rootView.findViewById(R.id.speakerIcon);
    this.recordButton = rootView.findViewById(R.id.recordButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWordSpeakProblemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWordSpeakProblemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_word_speak_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWordSpeakProblemBinding bind(View rootView) {
    // Casting to LinearLayout is the only check bind makes; missing children show up later as null
    // fields, not here.
    return new FragmentWordSpeakProblemBinding((android.widget.LinearLayout) rootView);
  }
}
