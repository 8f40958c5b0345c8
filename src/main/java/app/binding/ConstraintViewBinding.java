/*
 * Holds the views of a layout rooted at a ConstraintLayout with a title and a divider, for use as
 * a view binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintViewBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatTextView title;

  public final View divider;

  public ConstraintViewBinding(ConstraintLayout rootView, AppCompatTextView title, TextView divider,
      AppCompatImageView icon) {
    // variant is set to 0 here and nowhere else in this class, so both getters return rootView on
    // every path.
    variant = 0;
    this.rootView = rootView;
    this.title = title;
    // The divider arrives as a TextView but is stored as a plain View.
    this.divider = divider;
  }

  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }
}
