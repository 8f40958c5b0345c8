/*
 * Wraps an inflated part bar-graph layout so callers reach its label, grid container, two
 * guidelines, two circle views and four level labels as fields instead of looking each one up.
 * inflate builds the view tree and hands its root to bind, which finds every view once by id and
 * passes them all to the private constructor; getRoot returns the LinearLayout root the lookups
 * started from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.layout_part_bar_graph (the views the code reads). */
public final class LayoutPartBarGraphBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot hands it out so callers can add the whole bar graph to a
   * parent.
   */
  private final LinearLayout rootView;

  public final TextView partLabel;
  public final ConstraintLayout gridContainer;
  public final Guideline progress;
  public final Guideline progress2;
  public final View circle1;
  public final View circle2;
  public final TextView basic;
  public final TextView intermediate;
  public final TextView advanced;
  public final TextView proficient;

  private LayoutPartBarGraphBinding(LinearLayout rootView, TextView partLabel, ConstraintLayout gridContainer,
      Guideline progress, Guideline progress2, View circle1, View circle2, TextView basic, TextView intermediate,
      TextView advanced, TextView proficient) {
    this.rootView = rootView;
    this.partLabel = partLabel;
    this.gridContainer = gridContainer;
    this.progress = progress;
    this.progress2 = progress2;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.basic = basic;
    this.intermediate = intermediate;
    this.advanced = advanced;
    this.proficient = proficient;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false makes the call return the layout's own root rather than
   * parent, while parent still supplies its layout params; the root is added by hand only when
   * asked, so bind always receives the LinearLayout.
   */
  public static LayoutPartBarGraphBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_part_bar_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast throws; each child is found by id beneath it, and
   * circle1 and circle2 stay plain Views, so any view type fits them.
   */
  public static LayoutPartBarGraphBinding bind(View rootView) {
    return new LayoutPartBarGraphBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.part_label),
        (ConstraintLayout) rootView.findViewById(R.id.grid_container), (Guideline) rootView.findViewById(R.id.progress),
        (Guideline) rootView.findViewById(R.id.progress2), rootView.findViewById(R.id.circle1),
        rootView.findViewById(R.id.circle2), (TextView) rootView.findViewById(R.id.basic),
        (TextView) rootView.findViewById(R.id.intermediate), (TextView) rootView.findViewById(R.id.advanced),
        (TextView) rootView.findViewById(R.id.proficient));
  }
}
