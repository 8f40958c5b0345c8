/*
 * Holds an EnableScrollView root and a LinearLayout board container, and returns the scroll view
 * from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnelia.mangolingo.view.welbevel.EnableScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollBoardBinding implements ViewBinding {
  public final EnableScrollView rootView;

  public final LinearLayout boardContainer;

  public ScrollBoardBinding(EnableScrollView rootView, LinearLayout boardContainer) {
    this.rootView = rootView;
    this.boardContainer = boardContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
