/*
 * Keeps two ConstraintLayout references from one layout and reports the first as the root of the
 * bound hierarchy.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintPairBinding
        implements ViewBinding {

    @NonNull
    public final ConstraintLayout
            first;

    @NonNull
    public final ConstraintLayout
            second;

    public ConstraintPairBinding(@NonNull ConstraintLayout first,
                                 @NonNull ConstraintLayout second) {
        this.first = first;
        this.second = second;
    }

    @NonNull
    @Override
    public View getRoot() {
        // second is not returned here; callers read it from its field.
        return first;
    }
}
