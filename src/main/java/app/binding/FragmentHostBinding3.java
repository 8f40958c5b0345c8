/*
 * Holds a fragment container and an overlay FrameLayout, together with the ConstraintLayout that
 * getRoot returns. All three views come from the caller and are stored as given, with no lookups
 * or checks.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding3 implements ViewBinding {

    public final FragmentContainerView fragmentContainer;

    public final FrameLayout overlayFrame;

    public final ConstraintLayout rootLayout;

    public FragmentHostBinding3(ConstraintLayout rootLayout,
            FragmentContainerView fragmentContainer, FrameLayout overlayFrame) {
        this.fragmentContainer = fragmentContainer;
        this.overlayFrame = overlayFrame;
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
