/*
 * Wraps a single FragmentContainerView, which is both the only field and the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view is a FragmentContainerView.
 * */
public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView container;

    public FragmentContainerBinding(@NonNull FragmentContainerView container) {
        this.container = container;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The container itself is the root, so attaching it attaches the whole layout.
        return container;
    }
}
