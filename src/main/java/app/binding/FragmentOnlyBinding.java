package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import viewbinding.BindingRoot;

/**
 * The root and only view is a FragmentContainerView. It holds no child views.
 */
public final class FragmentOnlyBinding implements BindingRoot {
    public final FragmentContainerView rootView;

    public FragmentOnlyBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRootView() {
        return rootView;
    }

}
