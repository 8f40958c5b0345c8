/*
 * Inflates or binds R.layout.fragment_check_up_test_result, whose root is itself a
 * FragmentContainerView. The binding holds just that root and finds no children, and both inflate
 * paths end in bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_check_up_test_result (its root holds the result overview). */
public final class FragmentCheckUpTestResultBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  private FragmentCheckUpTestResultBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentCheckUpTestResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent by addView, so parent must then be non-null; false
   * returns the root unattached.
   */
  public static FragmentCheckUpTestResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_up_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCheckUpTestResultBinding bind(View rootView) {
    // A root of any other class throws ClassCastException here.
    return new FragmentCheckUpTestResultBinding((FragmentContainerView) rootView);
  }
}
