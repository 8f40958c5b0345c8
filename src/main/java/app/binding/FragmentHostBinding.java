package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is the FragmentContainerView itself; getRoot() returns it unchanged.
 */
public final class FragmentHostBinding implements ViewBinding {

    public final FragmentContainerView root;

    public FragmentHostBinding(FragmentContainerView root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
