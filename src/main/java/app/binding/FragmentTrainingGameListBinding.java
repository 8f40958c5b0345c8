/*
 * Wraps an already inflated FrameLayout and, when bind is called, looks up a scroll view, a
 * RecyclerView and a floating action button by id. getRoot hands back the same FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_training_game_list: the booster tab's list of training games. */
public final class FragmentTrainingGameListBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final NestedScrollView scrollView;
  public final RecyclerView trainingGameList;
  public final FloatingActionButton fab;

  /**
   * findViewById returns null for an id that is not in the tree, and nothing checks the result, so
   * a missing view leaves its field null instead of failing here.
   */
  private FragmentTrainingGameListBinding(FrameLayout rootView) {
    this.rootView = rootView;
    scrollView = rootView.findViewById(R.id.scroll_view);
    trainingGameList = rootView.findViewById(R.id.training_game_list);
    fab = rootView.findViewById(R.id.fab);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTrainingGameListBinding bind(View rootView) {
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new FragmentTrainingGameListBinding((FrameLayout) rootView);
  }
}
