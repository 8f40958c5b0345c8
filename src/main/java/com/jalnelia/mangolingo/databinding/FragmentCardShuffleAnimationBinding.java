/*
 * Inflates R.layout.fragment_card_shuffle_animation and checks that all five card ImageViews exist
 * before building the binding. inflate gathers them into an array in id order and the constructor
 * unpacks it by index.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_card_shuffle_animation: the five cards the level test end shuffles. */
public final class FragmentCardShuffleAnimationBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ImageView card1;
  public final ImageView card2;
  public final ImageView card3;
  public final ImageView card4;
  public final ImageView card5;

  /**
   * Expects an array of at least five entries, index 0 to card1 through index 4 to card5; a
   * shorter array throws ArrayIndexOutOfBoundsException.
   */
  private FragmentCardShuffleAnimationBinding(FrameLayout rootView, ImageView[] cards) {
    this.rootView = rootView;
    this.card1 = cards[0];
    this.card2 = cards[1];
    this.card3 = cards[2];
    this.card4 = cards[3];
    this.card5 = cards[4];
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentCardShuffleAnimationBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_card_shuffle_animation, null, false);
    int[] ids = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5};
    ImageView[] cards = new ImageView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      cards[i] = root.findViewById(ids[i]);
      // Fails fast with the resource name: a layout lacking card3 (i equal to 2) throws here
      // naming that id instead of leaving card3 null.
      if (cards[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    return new FragmentCardShuffleAnimationBinding((FrameLayout) root, cards);
  }
}
