/*
 * Holds a ConstraintLayout root with a RecyclerView list and an action Button, all passed in by
 * the caller.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerButtonBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button actionButton;
    public final RecyclerView list;

    /**
     * Takes list before actionButton, the reverse of the field order, so callers must pass them in
     * this order.
     */
    public RecyclerButtonBinding(
            ConstraintLayout root,
            RecyclerView list,
            Button actionButton) {
        this.root = root;
        this.actionButton = actionButton;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
