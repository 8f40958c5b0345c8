/*
 * Binds the pattern intro speaking card. bind casts the root to FrameLayout, and the constructor
 * looks up each child by id: the example sentence and its translation, the microphone controls,
 * the listening animation and two confetti views.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_pattern_intro_speaking (the views PatternIntroSpeakingFragment reads). */
public final class FragmentPatternIntroSpeakingBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.LinearLayout speakingContainer;
  public final android.widget.LinearLayout cardBackground;
  public final android.widget.TextView exampleSentence;
  public final android.widget.TextView translatedExampleSentence;
  public final android.widget.FrameLayout micContainer;
  public final View backgroundMicButton;
  /**
   * A Lottie animation view; the generic lookup result is cast to this type at assignment.
   */
  public final com.airbnb.lottie.LottieAnimationView lottieListening;
  public final android.widget.Button micButton;
  public final android.widget.Button stopMicButton;
  public final android.widget.TextView skipSpeakProblem;
  /**
   * Two distinct Konfetti views, each found under its own id.
   */
  public final nl.dionsegijn.konfetti.xml.KonfettiView confettiLeft;
  public final nl.dionsegijn.konfetti.xml.KonfettiView confettiRight;

  /**
   * All lookups run once here. findViewById gives null for an absent id, and a view whose class
   * does not match its field throws ClassCastException at that assignment, so the layout and these
   * field types must change together.
   */
  private FragmentPatternIntroSpeakingBinding(android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    this.speakingContainer = rootView.findViewById(R.id.speaking_container);
    this.cardBackground = rootView.findViewById(R.id.card_background);
    this.exampleSentence = rootView.findViewById(R.id.example_sentence);
    this.translatedExampleSentence = rootView.findViewById(R.id.translated_example_sentence);
    this.micContainer = rootView.findViewById(R.id.mic_container);
    this.backgroundMicButton = rootView.findViewById(R.id.background_mic_button);
    this.lottieListening = rootView.findViewById(R.id.lottie_listening);
    this.micButton = rootView.findViewById(R.id.mic_button);
    this.stopMicButton = rootView.findViewById(R.id.stop_mic_button);
    this.skipSpeakProblem = rootView.findViewById(R.id.skip_speak_problem);
    this.confettiLeft = rootView.findViewById(R.id.confetti_left);
    this.confettiRight = rootView.findViewById(R.id.confetti_right);
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only entry point. The caller inflates the layout and passes its root.
   */
  public static FragmentPatternIntroSpeakingBinding bind(View rootView) {
    return new FragmentPatternIntroSpeakingBinding((android.widget.FrameLayout) rootView);
  }
}
