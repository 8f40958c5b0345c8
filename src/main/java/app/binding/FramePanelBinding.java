package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FramePanelBinding implements s1.a_2 {

    public final FrameLayout root;
    public final ConstraintLayout content;

    public FramePanelBinding(
            FrameLayout root,
            ConstraintLayout content) {
        this.root = root;
        this.content = content;
    }

    /**
     * Returns the outer FrameLayout root, not the ConstraintLayout held in content.
     */
    @Override
    public final View b() {
        return root;
    }
}
