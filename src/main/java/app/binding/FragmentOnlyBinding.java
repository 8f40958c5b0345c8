/*
 * Holds one FragmentContainerView as the whole layout; getRoot returns that same view, so it is
 * what callers attach.
 */
package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentOnlyBinding implements ViewBinding {
    public final FragmentContainerView rootView;

    public FragmentOnlyBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
