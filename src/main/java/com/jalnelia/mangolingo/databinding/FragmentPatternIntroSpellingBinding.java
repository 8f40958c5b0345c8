/*
 * Binds the pattern intro spelling card. inflate passes the root to bind, which casts it to
 * FrameLayout. The constructor then looks up the card background, the sentence text and its
 * translated caption.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_pattern_intro_spelling (the views the code reads). */
public final class FragmentPatternIntroSpellingBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.FrameLayout rootLayout;
  public final android.widget.LinearLayout cardBackground;
  public final android.widget.TextView sentenceText;
  public final android.widget.TextView captionTranslated;

  private FragmentPatternIntroSpellingBinding(android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    // Not looked up: rootLayout is the root itself, the same object getRoot returns, so it is
    // never null once bind succeeds.
    this.rootLayout = rootView;
    this.cardBackground = rootView.findViewById(R.id.card_background);
    this.sentenceText = rootView.findViewById(R.id.sentence_text);
    this.captionTranslated = rootView.findViewById(R.id.caption_translated);
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPatternIntroSpellingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPatternIntroSpellingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the card root. The manual add
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_pattern_intro_spelling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPatternIntroSpellingBinding bind(View rootView) {
    return new FragmentPatternIntroSpellingBinding((android.widget.FrameLayout) rootView);
  }
}
