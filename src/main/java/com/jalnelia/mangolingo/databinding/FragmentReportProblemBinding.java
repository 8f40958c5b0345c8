/*
 * Wraps the report-problem layout: a title, a RecyclerView list and an ok button under a
 * LinearLayout root. bind finds each child by id and hands them to a constructor that only stores
 * them, so the constructor does no lookups of its own.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_report_problem (the views the code reads). */
public final class FragmentReportProblemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final RecyclerView list;

  public final Button ok;

  private FragmentReportProblemBinding(LinearLayout rootView, TextView title, RecyclerView list, Button ok) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
    this.ok = ok;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReportProblemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReportProblemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used for layout params, and addView attaches only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReportProblemBinding bind(View rootView) {
    // Each lookup runs once here; an id absent from the layout yields a null field, and a view of
    // another type throws ClassCastException at its cast.
    return new FragmentReportProblemBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.title), (RecyclerView) rootView.findViewById(R.id.list), (Button) rootView.findViewById(R.id.ok));
  }
}
