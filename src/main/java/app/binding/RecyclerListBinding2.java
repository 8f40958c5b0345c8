/*
 * Holds a root LinearLayout and its RecyclerView, both passed in, and returns the LinearLayout as
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root LinearLayout holds a RecyclerView.
 * */
public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull public final RecyclerView
            recyclerView;
    @NonNull public final LinearLayout
            root;

    /**
     * Stores both references as given; no lookup or check happens here.
     */
    public RecyclerListBinding2(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returning the LinearLayout lets callers attach the list together with its container.
        return root;
    }
}
