/*
 * Holds a root ConstraintLayout and two plain views, top and bottom, all stored exactly as the
 * caller passes them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root ConstraintLayout holds two plain views.
 * */
public final class DividerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View top, bottom;

    /**
     * Assigns the three references as passed; no lookup happens here, so the caller has already
     * found top and bottom.
     */
    public DividerLayoutBinding(@NonNull ConstraintLayout root,
                                @NonNull View top,
                                @NonNull View bottom) {
        this.root = root;
        this.top = top;
        this.bottom = bottom;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored ConstraintLayout for attaching the hierarchy to a parent.
        return root;
    }
}
