/*
 * Holds two FrameLayouts, start and end, and returns start as the root of the bound hierarchy.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root FrameLayout holds another FrameLayout.
 * */
public final class FramePairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout start;

    @NonNull
    public final FrameLayout end;

    /**
     * Stores both references without lookups or checks.
     */
    public FramePairBinding(@NonNull FrameLayout start,
                            @NonNull FrameLayout end) {
        this.start = start;
        this.end = end;
    }

    @NonNull
    @Override
    public View getRoot() {
        return start;
    }
}
