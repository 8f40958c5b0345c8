package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

/**
 * The root is the FragmentContainerView itself; b() returns it unchanged.
 */
public final class FragmentHostBinding implements s1.a_2 {

    public final FragmentContainerView root;

    public FragmentHostBinding(FragmentContainerView root) {
        this.root = root;
    }

    @Override
    public final View b() {
        return root;
    }
}
