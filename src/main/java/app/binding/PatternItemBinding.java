/*
 * Inflates item_welbe_vel_pattern and attaches it if asked. bind then casts the root to
 * LinearLayout, fetches five children by id and passes them to the private constructor. bind also
 * works on a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.item_welbe_vel_pattern, a study-board pattern row (the views the code reads). */
public final class PatternItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView stateIcon;

  public final TextView pattern;

  public final TextView content;

  /**
   * lineTop and lineBottom are plain Views, so bind looks them up without a cast.
   */
  public final View lineTop;

  public final View lineBottom;

  private PatternItemBinding(LinearLayout rootView, ImageView stateIcon, TextView pattern, TextView content, View lineTop, View lineBottom) {
    this.rootView = rootView;
    this.stateIcon = stateIcon;
    this.pattern = pattern;
    this.content = content;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PatternItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_welbe_vel_pattern, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PatternItemBinding bind(View rootView) {
    // The explicit casts throw ClassCastException for a view of the wrong class, while an absent
    // id only leaves its field null.
    return new PatternItemBinding((LinearLayout) rootView, (ImageView) rootView.findViewById(R.id.state_icon),
        (TextView) rootView.findViewById(R.id.pattern), (TextView) rootView.findViewById(R.id.content),
        rootView.findViewById(R.id.line_top), rootView.findViewById(R.id.line_bottom));
  }
}
