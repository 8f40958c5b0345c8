/*
 * Binds the routine learning-time layout, exposing text views for the added and total
 * learning-time values beneath a LinearLayout root. Both inflate overloads route to bind, which
 * finds the two views by id and passes them to a constructor that only stores them.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_routine_learning_time (the views the code reads). */
public final class FragmentRoutineLearningTimeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addedLearningTimeValue;

  public final TextView totalLearningTimeValue;

  private FragmentRoutineLearningTimeBinding(LinearLayout rootView, TextView addedLearningTimeValue, TextView totalLearningTimeValue) {
    this.rootView = rootView;
    this.addedLearningTimeValue = addedLearningTimeValue;
    this.totalLearningTimeValue = totalLearningTimeValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRoutineLearningTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRoutineLearningTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so parent serves only for layout params and the
    // attach is the explicit addView; a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_routine_learning_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRoutineLearningTimeBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException.
    return new FragmentRoutineLearningTimeBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.added_learning_time_value), (TextView) rootView.findViewById(R.id.total_learning_time_value));
  }
}
