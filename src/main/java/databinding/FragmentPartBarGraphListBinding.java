/*
 * Binds fragment_part_bar_graph_list: a LinearLayout root and the graph_container LinearLayout
 * inside it that callers fill. There is only the three-argument inflate, so callers always pass a
 * parent or null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_part_bar_graph_list (the views the code reads). */
public final class FragmentPartBarGraphListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout graphContainer;

  private FragmentPartBarGraphListBinding(LinearLayout rootView, LinearLayout graphContainer) {
    this.rootView = rootView;
    this.graphContainer = graphContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPartBarGraphListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to the parent afterwards when asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_part_bar_graph_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPartBarGraphListBinding bind(View rootView) {
    // Both the root and graph_container are cast to LinearLayout; a missing graph_container leaves
    // that field null instead of failing here.
    return new FragmentPartBarGraphListBinding((LinearLayout) rootView, (LinearLayout) rootView.findViewById(R.id.graph_container));
  }
}
