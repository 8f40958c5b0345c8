package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerButtonBinding implements s1.a_2 {

    public final ConstraintLayout root;
    public final Button actionButton;
    public final RecyclerView list;

    /**
     * Takes list before actionButton, unlike the field order, so callers must pass the
     * RecyclerView second.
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
    public final View b() {
        return root;
    }
}
