/*
 * Holds the root ConstraintLayout and its Button, so callers reach both without calling
 * findViewById.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root ConstraintLayout holds a Button.
 * */
public final class CardButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    /**
     * Stores the views as given; nothing is looked up or checked here.
     */
    public CardButtonBinding(@NonNull ConstraintLayout root, @NonNull Button button) {
        this.root = root;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout so callers can attach the whole layout, button included.
        return root;
    }
}
