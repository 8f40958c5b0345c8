/*
 * Holds a ConstraintLayout root and an IFramePlayerView, both passed to the constructor and final
 * afterwards; callers reach the player through its field instead of searching the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.mangolingo.view.IFramePlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot() returns the ConstraintLayout root, while player holds the IFramePlayerView.
 */
public final class LayoutSubscribeDetailReviewVideoBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final IFramePlayerView player;

    public LayoutSubscribeDetailReviewVideoBinding(
            ConstraintLayout root,
            IFramePlayerView player) {
        this.root = root;
        this.player = player;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
