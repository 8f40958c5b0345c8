/*
 * Observer for two streams of VideoScrambleMultipleTrialsFragment; the branch number set at
 * construction decides how each value is read. Branch 0 treats the value as a Triple and launches
 * ScrambleWordHighlightJob, while any other branch treats it as a Boolean and launches a
 * VideoScrambleMultipleTrialsTask. Both paths use launchWhenStarted on the fragment's lifecycle
 * scope, so the work runs only while the fragment is at least STARTED.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsTask;

import kotlin.reflect.KProperty;
import kotlin.Triple;

public final class VideoScrambleEventObserver implements Observer {
    /**
     * 0 selects the Triple path; any other value, such as 1, selects the Boolean path, so the
     * value type must match the chosen branch or the cast throws.
     */
    public final int branch;
    public final VideoScrambleMultipleTrialsFragment fragment;

    public VideoScrambleEventObserver(VideoScrambleMultipleTrialsFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int branch = this.branch;
        VideoScrambleMultipleTrialsFragment fragment = this.fragment;
        switch (branch) {
            case 0:
                Triple scrambleTrialState = (Triple) obj;
                // A null state, or a fragment whose problemViewModel is still null, drops the
                // update without launching anything.
                if (scrambleTrialState == null || fragment.problemViewModel == null) {
                    return;
                }
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, continuation) -> ScrambleWordHighlightJobKt.ScrambleWordHighlightJob(fragment, scrambleTrialState, continuation));
                return;
            default:
                Boolean allowed = (Boolean) obj;
                // A null value is passed to the task unchanged, so the task receives whatever the
                // stream emitted.
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new VideoScrambleMultipleTrialsTask(allowed, fragment));
                return;
        }
    }
}
