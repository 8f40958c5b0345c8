/*
 * Holds a FrameLayout root with a ConstraintLayout content area and a message TextView; getRoot
 * returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding2 implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout content;

  public final TextView message;

  /**
   * Each reference is stored as passed, with no lookup or null check here.
   */
  public FrameLayoutBinding2(FrameLayout rootView, ConstraintLayout content, TextView message) {
    this.rootView = rootView;
    this.content = content;
    this.message = message;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
