/*
 * Holds a root ConstraintLayout with an icon ImageView and a label TextView, all passed in
 * ready-made.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root ConstraintLayout holds an ImageView and a TextView.
 * */
public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * No lookup happens here; the caller has already found icon and label under root.
     */
    public ImageTextBinding(@NonNull ConstraintLayout root,
                            @NonNull ImageView icon,
                            @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns root rather than icon or label, so attaching it brings both child views along.
        return root;
    }
}
