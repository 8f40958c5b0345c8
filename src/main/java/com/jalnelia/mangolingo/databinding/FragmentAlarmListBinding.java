/*
 * Inflates or binds R.layout.fragment_alarm_list and holds its toolbar, delete-all and empty-list
 * TextViews, the RecyclerView and a guideline view. Both inflate overloads end in bind; the
 * one-argument form passes a null parent and no attach.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_alarm_list (the views the code reads). */
public final class FragmentAlarmListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView deleteAllAlarm;

  public final RecyclerView list;

  public final TextView noAlarm;

  public final View guideline;

  private FragmentAlarmListBinding(LinearLayout rootView, Toolbar toolbar, TextView deleteAllAlarm, RecyclerView list, TextView noAlarm, View guideline) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.deleteAllAlarm = deleteAllAlarm;
    this.list = list;
    this.noAlarm = noAlarm;
    this.guideline = guideline;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAlarmListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate is called with attach false so that it returns the layout's own root; the optional
   * addView then attaches it, which needs a non-null parent.
   */
  public static FragmentAlarmListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAlarmListBinding bind(View rootView) {
    // guideline is taken as a plain View with no cast, so any view class under that id fits; the
    // other casts throw ClassCastException on a type mismatch, and any missing id gives null.
    return new FragmentAlarmListBinding((LinearLayout) rootView, (Toolbar) rootView.findViewById(R.id.toolbar), (TextView) rootView.findViewById(R.id.delete_all_alarm), (RecyclerView) rootView.findViewById(R.id.list), (TextView) rootView.findViewById(R.id.no_alarm), rootView.findViewById(R.id.guideline));
  }
}
