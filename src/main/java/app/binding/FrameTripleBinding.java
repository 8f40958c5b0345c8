/*
 * Holds three FrameLayouts handed in by the caller and reports the first one as the root. The
 * other two frames are reachable only through their fields, and the constructor does no lookups or
 * checks.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameTripleBinding implements ViewBinding {

    /**
     * The first frame.
     */
    public final FrameLayout firstFrame;

    /**
     * The second frame.
     */
    public final FrameLayout secondFrame;

    /**
     * The third frame.
     */
    public final FrameLayout thirdFrame;

    public FrameTripleBinding(FrameLayout firstFrame,
            FrameLayout secondFrame, FrameLayout thirdFrame) {
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
    }

    @Override
    public final View getRoot() {
        return firstFrame;
    }
}
