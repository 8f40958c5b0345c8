/*
 * Binds the exercise-card part of the result page, exposing its RecyclerView under a LinearLayout
 * root. The three-argument inflate and bind share one path: inflate detaches, optionally attaches
 * with addView, and hands the root to bind, whose constructor does the single id lookup.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_review_exercise, the result page's exercise cards (the views the code reads). */
public final class FragmentReviewExerciseBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView exerciseList;

  private FragmentReviewExerciseBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Stays null when the layout has no exercise_list view.
    this.exerciseList = rootView.findViewById(R.id.exercise_list);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReviewExerciseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReviewExerciseBinding bind(View rootView) {
    return new FragmentReviewExerciseBinding((LinearLayout) rootView);
  }
}
