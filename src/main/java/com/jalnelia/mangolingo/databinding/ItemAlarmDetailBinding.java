/*
 * Binds one alarm-detail list row: an unread badge view, a title TextView and a date TextView
 * under a LinearLayout root.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.item_alarm_detail (the views the code reads). */
public final class ItemAlarmDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the badge id may name any view class and the cast in bind cannot fail
   * for it.
   */
  public final View unreadBadge;

  public final TextView title;

  public final TextView date;

  private ItemAlarmDetailBinding(LinearLayout rootView, View unreadBadge, TextView title, TextView date) {
    this.rootView = rootView;
    this.unreadBadge = unreadBadge;
    this.title = title;
    this.date = date;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAlarmDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAlarmDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alarm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAlarmDetailBinding bind(View rootView) {
    // All three children are resolved in this call; title and date must be TextViews or
    // subclasses, and a missing id leaves that field null.
    return new ItemAlarmDetailBinding((LinearLayout) rootView, (View) rootView.findViewById(R.id.unread_badge), (TextView) rootView.findViewById(R.id.title), (TextView) rootView.findViewById(R.id.date));
  }
}
