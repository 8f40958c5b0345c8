package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Both views are ConstraintLayouts; b() returns root, so swapping the constructor arguments would
 * change the view it returns.
 */
public final class ConstraintPairBinding2 implements s1.a_2 {

    public final ConstraintLayout root;
    public final ConstraintLayout content;

    public ConstraintPairBinding2(
            ConstraintLayout root,
            ConstraintLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public final View b() {
        return root;
    }
}
