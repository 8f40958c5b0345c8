/*
 * Holds references to three views of the controllable text player layout, each looked up once by
 * id when the binding is built around an inflated LinearLayout root. Both inflate methods lead to
 * bind, which casts the given root to LinearLayout, so a root of another type throws
 * ClassCastException. The fields are final, so they keep pointing at the views found at
 * construction.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_controllable_text_player (the views the code reads). */
public final class FragmentControllableTextPlayerBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.google.android.material.imageview.ShapeableImageView sampleImage;
  public final android.widget.ToggleButton ttsControlButton;
  /** The play/pause icon that flashes on each tap (ClickDispatcher2 case 5). */
  public final android.widget.ImageView playStateIcon;

  /**
   * findViewById returns null for an id not in this layout, and that null is stored without a
   * check, so callers cannot count on any of the three fields being set.
   */
  private FragmentControllableTextPlayerBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.sampleImage = rootView.findViewById(R.id.sample_image);
    this.ttsControlButton = rootView.findViewById(R.id.tts_control_button);
    this.playStateIcon = rootView.findViewById(R.id.play_state_icon);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentControllableTextPlayerBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout width and height attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static FragmentControllableTextPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the new root rather than the
    // parent, which bind needs. Attaching is done separately below, and passing true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_controllable_text_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentControllableTextPlayerBinding bind(View rootView) {
    return new FragmentControllableTextPlayerBinding((android.widget.LinearLayout) rootView);
  }
}
