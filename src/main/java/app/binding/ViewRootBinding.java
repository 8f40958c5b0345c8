package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single view of any type, which getRoot() returns as the root.
 */
public final class ViewRootBinding implements ViewBinding {

    public final View root;

    public ViewRootBinding(View root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
