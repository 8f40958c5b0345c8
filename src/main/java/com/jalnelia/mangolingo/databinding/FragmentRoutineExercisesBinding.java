/*
 * Binds the routine-exercises layout, exposing text views for the added and total exercise values
 * under a LinearLayout root. The one-argument inflate delegates with a null parent and no
 * attachment; the three-argument form inflates detached, attaches with addView only when asked,
 * and both end in bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_routine_exercises (the views the code reads). */
public final class FragmentRoutineExercisesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addedExercisesValue;

  public final TextView totalExercisesValue;

  private FragmentRoutineExercisesBinding(LinearLayout rootView, TextView addedExercisesValue, TextView totalExercisesValue) {
    this.rootView = rootView;
    this.addedExercisesValue = addedExercisesValue;
    this.totalExercisesValue = totalExercisesValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRoutineExercisesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRoutineExercisesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_routine_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRoutineExercisesBinding bind(View rootView) {
    // Lookups run once; an id missing from the layout leaves its field null.
    return new FragmentRoutineExercisesBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.added_exercises_value), (TextView) rootView.findViewById(R.id.total_exercises_value));
  }
}
