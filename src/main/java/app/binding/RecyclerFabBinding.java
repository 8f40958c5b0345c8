/*
 * Holds a ConstraintLayout root with a RecyclerView list and a floating add button, and returns
 * the root from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class RecyclerFabBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FloatingActionButton addButton;

  public final RecyclerView list;

  /**
   * References are stored as given; nothing here inflates or looks up views.
   */
  public RecyclerFabBinding(ConstraintLayout rootView, FloatingActionButton addButton,
      RecyclerView list) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
