package app.binding;

import android.view.View;

/**
 * Wraps a single view of any type, which b() returns as the root.
 */
public final class ViewRootBinding implements s1.a_2 {

    public final View root;

    public ViewRootBinding(View root) {
        this.root = root;
    }

    @Override
    public final View b() {
        return root;
    }
}
