/*
 * Wraps a layout whose root view is itself a FragmentContainerView, exposing that view as the
 * binding's root.
 */
package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding3 implements ViewBinding {
  public final FragmentContainerView rootView;

  public FragmentContainerBinding3(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
