/*
 * Pairs a FrameLayout root with a ConstraintLayout container supplied by the caller. getRoot()
 * returns the FrameLayout, so the container is reached only through its field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout container;

    public FrameLayoutBinding(
            @NonNull FrameLayout root,
            @NonNull ConstraintLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
