/*
 * Binds the curriculum loading layout and exposes its progress text. It is the only binding here
 * whose bind checks its view, throwing NullPointerException with the id's resource name when
 * txt_progress is absent, so a broken layout fails at bind time rather than at first use.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_curriculum_loading: the percentage the loading page counts up. */
public final class FragmentCurriculumLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView txtProgress;

  private FragmentCurriculumLoadingBinding(LinearLayout rootView, TextView txtProgress) {
    this.rootView = rootView;
    this.txtProgress = txtProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCurriculumLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.fragment_curriculum_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCurriculumLoadingBinding bind(View rootView) {
    // The lookup is done before the constructor so the null check can run first; the root is then
    // cast to LinearLayout, and any other root type throws ClassCastException.
    TextView txtProgress = rootView.findViewById(R.id.txt_progress);
    if (txtProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txt_progress));
    }
    return new FragmentCurriculumLoadingBinding((LinearLayout) rootView, txtProgress);
  }
}
