/*
 * Observer for two streams of VideoScrambleMultipleTrialsFragment, dispatched on the branch number
 * fixed at construction. Branch 0 casts the value to a Result and hands it, together with the
 * fragment, to videoScrambleMultipleTrialsProblemObserver inside a coroutine that runs once the
 * fragment is started. Any other branch reads a Boolean, and when it is true it hides the player
 * anchor and shows the turtle tooltip.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment;

import kotlin.reflect.KProperty;
import tooltip.ToolTipType;
import kotlin.Result;

public final class VideoScrambleStateObserver implements Observer {
    /**
     * 0 routes values to the Result path; every other value routes them to the Boolean turtle
     * path.
     */
    public final int branch;
    public final VideoScrambleMultipleTrialsFragment fragment;

    public VideoScrambleStateObserver(VideoScrambleMultipleTrialsFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int branch = this.branch;
        VideoScrambleMultipleTrialsFragment fragment = this.fragment;
        switch (branch) {
            case 0:
                Result result = (Result) obj;
                // The Result is only captured here; it is unpacked inside the launched coroutine,
                // which waits until the lifecycle reaches STARTED.
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, continuation) -> VideoScrambleMultipleTrialsProblemObserverKt.videoScrambleMultipleTrialsProblemObserver(result, fragment, continuation));
                return;
            default:
                Boolean isTurtle = (Boolean) obj;
                // Boolean.TRUE.equals treats null the same as false, so both leave the anchor and
                // tooltip untouched.
                if (Boolean.TRUE.equals(isTurtle)) {
                    // 4 is View.INVISIBLE, which hides the anchor but keeps its layout space.
                    fragment.getBinding().problemPlayerAnchor.setVisibility(4);
                    fragment.getToolTipViewModel().updateVisibility(ToolTipType.TURTLE, true);
                    return;
                }
                return;
        }
    }
}
