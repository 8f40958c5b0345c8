/*
 * Holds a ConstraintLayout root with a LinearLayout container and a label text, all set once by
 * the constructor. getRoot returns the root, so callers attach rootView and reach the children
 * through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintLinearTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout container;
    public final TextView labelText;

    public ConstraintLinearTextBinding(ConstraintLayout rootView,
                                       LinearLayout container,
                                       TextView labelText) {
        this.rootView = rootView;
        this.container = container;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
