/*
 * Binds the main toolbar. bind does all six child lookups and casts, then passes the results to
 * the private constructor, which only stores them. Both inflate forms end in bind, so every route
 * yields the same fully looked-up binding.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_main_toolbar (the views the code reads). */
public final class FragmentMainToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView welbeVelNew;

  public final Button buttonView;

  public final TextView secondView;

  public final ImageButton alarm;

  public final TextView alarmCount;

  /**
   * Stores exactly what bind passes, with no lookup or null check. A view missing from the layout
   * arrives here as null.
   */
  private FragmentMainToolbarBinding(LinearLayout rootView, TextView title, TextView welbeVelNew, Button buttonView, TextView secondView, ImageButton alarm, TextView alarmCount) {
    this.rootView = rootView;
    this.title = title;
    this.welbeVelNew = welbeVelNew;
    this.buttonView = buttonView;
    this.secondView = secondView;
    this.alarm = alarm;
    this.alarmCount = alarmCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMainToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false and done by hand, so the root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainToolbarBinding bind(View rootView) {
    // Each cast runs on a lookup result. A null from a missing id passes its cast. A view of
    // another class, or a root that is not a LinearLayout, throws ClassCastException.
    return new FragmentMainToolbarBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.title), (TextView) rootView.findViewById(R.id.welbe_vel_new), (Button) rootView.findViewById(R.id.button_view), (TextView) rootView.findViewById(R.id.second_view), (ImageButton) rootView.findViewById(R.id.alarm), (TextView) rootView.findViewById(R.id.alarm_count));
  }
}
