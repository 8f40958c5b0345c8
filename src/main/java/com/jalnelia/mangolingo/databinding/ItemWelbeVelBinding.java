/*
 * Wraps an already inflated study-board row root and looks up its nine child views once, in the
 * constructor, so callers read them as fields instead of searching the tree each time.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.item_study_board, one study-board row (the views the code reads). */
public final class ItemWelbeVelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View checkboxAnimationBackground;

  public final ImageView stateIcon;

  public final View lineTop;

  public final View lineBottom;

  public final TextView themeTitle;

  public final TextView content;

  public final ImageView newIcon;

  public final ImageView extraIcon;

  public final View bottomDivider;

  /**
   * The constructor is private, so bind is the only way in. Each field is null if the layout lacks
   * that id, since findViewById returns null on a miss.
   */
  private ItemWelbeVelBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    this.checkboxAnimationBackground = rootView.findViewById(R.id.checkbox_animation_background);
    this.stateIcon = rootView.findViewById(R.id.state_icon);
    this.lineTop = rootView.findViewById(R.id.line_top);
    this.lineBottom = rootView.findViewById(R.id.line_bottom);
    this.themeTitle = rootView.findViewById(R.id.theme_title);
    this.content = rootView.findViewById(R.id.content);
    this.newIcon = rootView.findViewById(R.id.new_icon);
    this.extraIcon = rootView.findViewById(R.id.extra_icon);
    this.bottomDivider = rootView.findViewById(R.id.bottom_divider);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout. There is no inflate method
   * here, so the caller must inflate the row itself and pass in its root.
   */
  public static ItemWelbeVelBinding bind(View rootView) {
    return new ItemWelbeVelBinding((ConstraintLayout) rootView);
  }
}
