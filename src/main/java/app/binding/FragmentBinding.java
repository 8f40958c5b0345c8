/*
 * Wraps a single FragmentContainerView that is both the root and the only view, and getRoot
 * returns it.
 */
package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentBinding implements ViewBinding {
    public final FragmentContainerView rootView;

    public FragmentBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
