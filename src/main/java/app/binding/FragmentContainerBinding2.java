package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

/**
 * The FragmentContainerView is itself the root, so b() returns it directly.
 */
public final class FragmentContainerBinding2 implements s1.a_2 {

    public final FragmentContainerView root;

    public FragmentContainerBinding2(
            FragmentContainerView root) {
        this.root = root;
    }

    @Override
    public final View b() {
        return root;
    }
}
