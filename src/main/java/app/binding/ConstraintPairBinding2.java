package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Both views are ConstraintLayouts; getRoot() returns root, so swapping the constructor arguments would
 * change the view it returns.
 */
public final class ConstraintPairBinding2 implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout content;

    public ConstraintPairBinding2(
            ConstraintLayout root,
            ConstraintLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
