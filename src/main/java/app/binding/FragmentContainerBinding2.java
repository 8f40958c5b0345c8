package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * The FragmentContainerView is itself the root, so getRoot() returns it directly.
 */
public final class FragmentContainerBinding2 implements ViewBinding {

    public final FragmentContainerView root;

    public FragmentContainerBinding2(
            FragmentContainerView root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
