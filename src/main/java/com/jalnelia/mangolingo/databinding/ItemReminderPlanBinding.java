/*
 * Binds a reminder-plan item: an ImageButton, a title TextView and a foreground view inside a
 * FrameLayout root, created through inflate with a parent or through bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.item_reminder_plan (the views the code reads). */
public final class ItemReminderPlanBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageButton planButton;

  public final TextView planTitle;

  /**
   * Declared as View, so whatever view the selected_foreground id names is accepted without a type
   * check.
   */
  public final View selectedForeground;

  private ItemReminderPlanBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.planButton = rootView.findViewById(R.id.plan_button);
    this.planTitle = rootView.findViewById(R.id.plan_title);
    this.selectedForeground = rootView.findViewById(R.id.selected_foreground);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemReminderPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // addView is called only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_reminder_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReminderPlanBinding bind(View rootView) {
    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new ItemReminderPlanBinding((FrameLayout) rootView);
  }
}
