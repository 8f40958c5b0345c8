/*
 * Turns the problem-container layout into a typed holder for its root LinearLayout and its banner
 * ad view. Both inflate overloads end in bind, which casts the root and runs the constructor's
 * single id lookup.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_problem_container (the views the code reads). */
public final class FragmentProblemContainerBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.adxcorp.ads.BannerAd adBannerView;

  private FragmentProblemContainerBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.adBannerView = rootView.findViewById(R.id.adBannerView);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProblemContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProblemContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView afterward, so parent only shapes the root's
    // layout params; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_problem_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProblemContainerBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException.
    return new FragmentProblemContainerBinding((android.widget.LinearLayout) rootView);
  }
}
