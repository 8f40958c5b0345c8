/*
 * Holds a layout made of a single FragmentContainerView, which getRoot returns as the binding's
 * root view.
 */
package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding2 implements ViewBinding {
  public final FragmentContainerView rootView;

  public FragmentHostBinding2(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
