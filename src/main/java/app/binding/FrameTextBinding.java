/*
 * Holds a FrameLayout root, a ConstraintLayout content panel and a title TextView, all supplied by
 * the caller and fixed once the binding is built; callers read content and title from their
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as FramePanelBinding plus a title; getRoot() always returns the FrameLayout root.
 */
public final class FrameTextBinding implements ViewBinding {

    public final FrameLayout root;
    public final ConstraintLayout content;
    public final TextView title;

    public FrameTextBinding(
            FrameLayout root,
            ConstraintLayout content,
            TextView title) {
        this.root = root;
        this.content = content;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
