/*
 * Holds the recent-patterns screen's root, border, list, empty-state layout and toolbar as one
 * ViewBinding. The caller looks the views up and passes them to the constructor, which just stores
 * them. Nothing here inflates, checks or casts, so any null passed in stays null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_recent_patterns, filled by AlvoTroFragment's own lookups. */
public final class SpeedMatchComponent implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View border;

  public final RecyclerView list;

  public final LinearLayout noItems;

  public final Toolbar topBoard;

  public SpeedMatchComponent(ConstraintLayout rootView, View border, RecyclerView list,
      LinearLayout noItems, Toolbar topBoard) {
    this.rootView = rootView;
    this.border = border;
    this.list = list;
    this.noItems = noItems;
    this.topBoard = topBoard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
