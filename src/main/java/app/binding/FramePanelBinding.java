/*
 * Pairs a FrameLayout root with an inner ConstraintLayout; getRoot() returns the frame, and
 * content is reached through its own field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FramePanelBinding implements ViewBinding {

    public final FrameLayout root;
    public final ConstraintLayout content;

    public FramePanelBinding(
            FrameLayout root,
            ConstraintLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
