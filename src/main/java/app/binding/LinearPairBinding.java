/*
 * Holds two LinearLayouts, root and content, and returns root as the top of the bound hierarchy.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root LinearLayout holds another LinearLayout.
 * */
public final class LinearPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    /**
     * Stores both references as passed, without lookups or checks.
     */
    public LinearPairBinding(@NonNull LinearLayout root,
                             @NonNull LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
