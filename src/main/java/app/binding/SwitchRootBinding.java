package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BindingRoot;

/**
 * Both switches return root for every viewType, so viewType, view and tag never change which view
 * is returned.
 */
public final class SwitchRootBinding implements BindingRoot {
    public final int viewType;
    public final ConstraintLayout root;
    public final View view;
    public final Object tag;

    public SwitchRootBinding(ConstraintLayout root,
                             View view,
                             Object tag,
                             int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public final View getRootView() {
        switch (viewType) {
            case 0:
                return getRoot();
            default:
                return getRoot();
        }
    }

    /**
     * Any viewType, including 0, yields the same ConstraintLayout.
     */
    public final ConstraintLayout getRoot() {
        switch (viewType) {
            case 0: return root;
            default: return root;
        }
    }

}
