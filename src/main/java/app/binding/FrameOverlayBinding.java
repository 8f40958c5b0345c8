/*
 * Holds a ConstraintLayout and a plain View, together with the FrameLayout passed first to the
 * constructor. getRoot returns that FrameLayout as the root, and the constructor only stores the
 * three references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameOverlayBinding implements ViewBinding {

    public final ConstraintLayout contentLayout;

    public final View dividerView;

    public final FrameLayout rootFrame;

    public FrameOverlayBinding(FrameLayout rootFrame,
            ConstraintLayout contentLayout, View dividerView) {
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.rootFrame = rootFrame;
    }

    @Override
    public final View getRoot() {
        return rootFrame;
    }
}
