/*
 * Holds a ConstraintLayout root with a label TextView and a Button inside it, all passed in by the
 * caller. The constructor only stores the three views, and getRoot() returns the root exactly as
 * given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final Button actionButton;

    public ActionButtonBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView label,
        @NonNull Button actionButton
    ) {
        this.rootView = rootView;
        this.label = label;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
