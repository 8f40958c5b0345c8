/*
 * Inflates or binds R.layout.fragment_active_time_bar_graph, holding two ProgressBars and a
 * day-label TextView under a LinearLayout root. Only the three-argument inflate exists; it
 * attaches through addView when asked and then runs bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_active_time_bar_graph (the views the code reads). */
public final class FragmentActiveTimeBarGraphBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar lastWeek;

  public final ProgressBar thisWeek;

  public final TextView dayText;

  private FragmentActiveTimeBarGraphBinding(LinearLayout rootView, ProgressBar lastWeek, ProgressBar thisWeek, TextView dayText) {
    this.rootView = rootView;
    this.lastWeek = lastWeek;
    this.thisWeek = thisWeek;
    this.dayText = dayText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attach false lets the parent build the root's LayoutParams even though
   * attaching, when wanted, is done separately by addView.
   */
  public static FragmentActiveTimeBarGraphBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_active_time_bar_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActiveTimeBarGraphBinding bind(View rootView) {
    // The two ProgressBars share a type, so the last_week and this_week lookups must stay in this
    // argument order or the fields swap silently.
    return new FragmentActiveTimeBarGraphBinding((LinearLayout) rootView, (ProgressBar) rootView.findViewById(R.id.last_week),
        (ProgressBar) rootView.findViewById(R.id.this_week), (TextView) rootView.findViewById(R.id.day_text));
  }
}
