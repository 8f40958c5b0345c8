/*
 * Holds a ConstraintLayout root plus a view, a tag object and a view type, all fixed at
 * construction. getRoot is declared to return ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchRootBinding implements ViewBinding {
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
    public final ConstraintLayout getRoot() {
        // Both branches return root, so the result is the same for every viewType.
        switch (viewType) {
            case 0: return root;
            default: return root;
        }
    }

}
