/*
 * Holds a panel's root layout, its title text and an inner content layout, all passed in
 * ready-made; nothing here inflates or looks up views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two ConstraintLayouts; root, not content, is the view that getRoot() returns.
 */
public final class ConstraintPanelBinding implements ViewBinding {

    /**
     * These fields are final and set only in the constructor, so the binding keeps the views it
     * was built with.
     */
    public final ConstraintLayout root;
    public final TextView title;
    public final ConstraintLayout content;

    public ConstraintPanelBinding(
            ConstraintLayout root,
            TextView title,
            ConstraintLayout content) {
        this.root = root;
        this.title = title;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
