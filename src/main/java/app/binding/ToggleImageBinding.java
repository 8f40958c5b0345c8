package app.binding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with a ShapeableImageView and a ToggleButton, and returns the root
 * from getRoot.
 */
public final class ToggleImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView image;

  public final ToggleButton toggle;

  /**
   * The three references are stored as given, with no null check.
   */
  public ToggleImageBinding(ConstraintLayout rootView, ShapeableImageView image,
      ToggleButton toggle) {
    this.rootView = rootView;
    this.image = image;
    this.toggle = toggle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
