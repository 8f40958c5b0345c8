package app.injection;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsTask;

import app.support.LifecycleScopes;
import fq.KProperty;
import np.ScrambleTrialState;

public final class VideoScrambleEventObserver implements Observer {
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
                ScrambleTrialState scrambleTrialState = (ScrambleTrialState) obj;
                KProperty<Object>[] properties = VideoScrambleMultipleTrialsFragment.propertyDelegates;
                if (scrambleTrialState == null || fragment.problemViewModel == null) {
                    return;
                }
                // Runs only after a null state or a missing problemViewModel has been ruled out.
                // Otherwise the update is dropped silently.
                LifecycleScopes.getLifecycleScope(fragment).j(new ScrambleWordHighlightJob(fragment, scrambleTrialState, null));
                return;
            default:
                Boolean allowed = (Boolean) obj;
                LifecycleScopes.getLifecycleScope(fragment).j(new VideoScrambleMultipleTrialsTask(allowed, fragment, null));
                return;
        }
    }
}
