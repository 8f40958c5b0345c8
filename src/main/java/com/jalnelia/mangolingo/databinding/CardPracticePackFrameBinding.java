/*
 * Inflates or binds R.layout.card_practice_pack_frame and holds the card's text, image and
 * pressed-background views under a FrameLayout root. Every entry point ends in bind, which runs
 * one findViewById per view and passes the results in constructor order.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.card_practice_pack_frame (the views the code reads). */
public final class CardPracticePackFrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ConstraintLayout card;

  public final TextView title;

  public final TextView subtitle;

  public final TextView maxScore;

  public final TextView playCount;

  public final ImageView illust;

  public final ImageView statusIcon;

  public final View pressedBackground;

  private CardPracticePackFrameBinding(FrameLayout rootView, ConstraintLayout card, TextView title, TextView subtitle, TextView maxScore, TextView playCount, ImageView illust, ImageView statusIcon, View pressedBackground) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
    this.maxScore = maxScore;
    this.playCount = playCount;
    this.illust = illust;
    this.statusIcon = statusIcon;
    this.pressedBackground = pressedBackground;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CardPracticePackFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false lets the parent's LayoutParams apply to the root
   * while the method still returns the root itself; a null parent with attachToParent true fails
   * at addView.
   */
  public static CardPracticePackFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_practice_pack_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is cast to its field type: an id absent from the layout gives null, and an id on
   * another view class throws ClassCastException. Argument order must match the constructor, since
   * several arguments are TextViews and a swap would still compile but wire the wrong fields.
   */
  public static CardPracticePackFrameBinding bind(View rootView) {
    return new CardPracticePackFrameBinding((FrameLayout) rootView, (ConstraintLayout) rootView.findViewById(R.id.card), (TextView) rootView.findViewById(R.id.title), (TextView) rootView.findViewById(R.id.subtitle), (TextView) rootView.findViewById(R.id.max_score), (TextView) rootView.findViewById(R.id.play_count), (ImageView) rootView.findViewById(R.id.illust), (ImageView) rootView.findViewById(R.id.status_icon), (View) rootView.findViewById(R.id.pressed_background));
  }
}
