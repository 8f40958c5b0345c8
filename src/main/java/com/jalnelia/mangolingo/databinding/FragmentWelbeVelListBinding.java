/*
 * Wraps a layout whose root is an EnableScrollView and exposes three LinearLayouts found beneath
 * it; instances come only from bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.view.welbevel.EnableScrollView;

/** View binding of R.layout.fragment_study_board_list, the study-board list (the views the code reads). */
public final class FragmentWelbeVelListBinding implements ViewBinding {
  /**
   * Public here, unlike the private roots of the other bindings, so callers may read it directly
   * as well as through getRoot.
   */
  public final EnableScrollView rootView;

  /**
   * Same object as rootView, assigned from it in the constructor, so either field reaches the
   * scroll view.
   */
  public final EnableScrollView scrollView;

  public final LinearLayout welbeVelList;

  public final LinearLayout contentLayout;

  public final LinearLayout itemContainer;

  private FragmentWelbeVelListBinding(EnableScrollView rootView, LinearLayout welbeVelList, LinearLayout contentLayout, LinearLayout itemContainer) {
    this.rootView = rootView;
    this.scrollView = rootView;
    this.welbeVelList = welbeVelList;
    this.contentLayout = contentLayout;
    this.itemContainer = itemContainer;
  }

  @Override
  public EnableScrollView getRoot() {
    return rootView;
  }

  public static FragmentWelbeVelListBinding bind(View rootView) {
    // The root cast throws ClassCastException unless the view is an EnableScrollView; absent child
    // ids give null fields.
    return new FragmentWelbeVelListBinding((EnableScrollView) rootView, (LinearLayout) rootView.findViewById(R.id.welbe_vel_list),
        (LinearLayout) rootView.findViewById(R.id.content_layout), (LinearLayout) rootView.findViewById(R.id.item_container));
  }
}
