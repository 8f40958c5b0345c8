/*
 * Exposes the views of the video-speak-with-microphone layout, including the mic button and icon,
 * a Lottie listening animation, caption and translation text, and a timer text. The constructor
 * resolves every child field against the LinearLayout root at once. inflate creates the tree,
 * optionally adds it to a parent, then passes it to bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_video_speak_with_mic (the views the code reads). */
public final class FragmentVideoSpeakWithMicBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.FrameLayout buttonMic;
  public final android.widget.TextView caption;
  public final android.widget.FrameLayout captionScrollView;
  public final android.widget.FrameLayout container;
  public final android.widget.TextView guideText;
  public final android.widget.FrameLayout onListening;
  public final android.widget.TextView sentenceText;
  public final android.widget.FrameLayout showSubtitleButtonContainer;
  public final android.widget.ImageView showSubtitleIcon;
  public final android.widget.TextView showSubtitleText;
  public final android.widget.FrameLayout skipSpeakProblem;
  public final android.widget.TextView timerText;
  public final android.widget.TextView translation;
  public final android.widget.FrameLayout videoContainer;
  public final android.widget.ImageView iconMic;
  public final android.widget.TextView speakText;
  /**
   * Typed as the Lottie library's animation view, so the id must resolve to that class or the
   * assignment in the constructor throws ClassCastException.
   */
  public final com.airbnb.lottie.LottieAnimationView listeningAnimation;

  private FragmentVideoSpeakWithMicBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.buttonMic = rootView.findViewById(R.id.buttonMic);
    this.caption = rootView.findViewById(R.id.caption);
    // captionScrollView is declared a FrameLayout, so this lookup succeeds for a FrameLayout or
    // any subclass of it, such as ScrollView.
    this.captionScrollView = rootView.findViewById(R.id.captionScrollView);
    this.container = rootView.findViewById(R.id.container);
    this.guideText = rootView.findViewById(R.id.guideText);
    this.onListening = rootView.findViewById(R.id.onListening);
    this.sentenceText = rootView.findViewById(R.id.sentenceText);
    this.showSubtitleButtonContainer = rootView.findViewById(R.id.showSubtitleButtonContainer);
    this.showSubtitleIcon = rootView.findViewById(R.id.showSubtitleIcon);
    this.showSubtitleText = rootView.findViewById(R.id.showSubtitleText);
    this.skipSpeakProblem = rootView.findViewById(R.id.skipSpeakProblem);
    this.timerText = rootView.findViewById(R.id.timerText);
    this.translation = rootView.findViewById(R.id.translation);
    this.videoContainer = rootView.findViewById(R.id.videoContainer);
    this.iconMic = rootView.findViewById(R.id.iconMic);
    this.speakText = rootView.findViewById(R.id.speakText);
    this.listeningAnimation = rootView.findViewById(R.id.listeningAnimation);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoSpeakWithMicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The order is inflate, optional addView, then bind, so the fields are resolved the same way
   * whether or not the tree is attached.
   */
  public static FragmentVideoSpeakWithMicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_speak_with_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoSpeakWithMicBinding bind(View rootView) {
    // The cast requires a LinearLayout root; passing a child view or a root of another type throws
    // ClassCastException before any lookup runs.
    return new FragmentVideoSpeakWithMicBinding((android.widget.LinearLayout) rootView);
  }
}
