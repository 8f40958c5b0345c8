/*
 * Holds a root ConstraintLayout and its title TextView, both handed in by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root ConstraintLayout holds a TextView.
 * */
public final class TitleLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    /**
     * Stores both references without lookup, so whatever TextView is passed becomes title.
     */
    public TitleLayoutBinding(@NonNull ConstraintLayout root,
                              @NonNull TextView title) {
        this.root = root;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns root so callers can attach the whole layout, title included.
        return root;
    }
}
