/*
 * Observes two kinds of LiveData for a video scramble fragment with multiple trials, chosen by
 * kind. Kind 0 takes a Pair and updates colours. Any other kind takes a player state and updates
 * the turtle hint. Both defer their work with launchWhenStarted on the fragment's lifecycle scope.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.ui.effects.PlayerState;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment;

public final class VideoScrambleObserver implements Observer {
    /**
     * 0 means the emission is a kotlin Pair. Any other value means it is a PlayerState.
     */
    public final int kind;

    public final VideoScrambleMultipleTrialsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
            
                VideoScrambleMultipleTrialsFragment videoScrambleMultipleTrialsFragment = fragment;
                kotlin.Pair pair = (kotlin.Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoScrambleMultipleTrialsFragment, "");
                // A null pair is ignored. Otherwise the colour update runs with the launching
                // coroutine's scope once the fragment is STARTED.
                if (pair != null) {
                    LifecycleOwnerKt.getLifecycleScope(videoScrambleMultipleTrialsFragment).launchWhenStarted((launchScope, launchContinuation) -> new VideoScrambleColorUpdater(launchScope, pair, videoScrambleMultipleTrialsFragment).invoke(launchContinuation));
                }
            
                return;
        
            default:
            
                VideoScrambleMultipleTrialsFragment videoScrambleMultipleTrialsFragment2 = fragment;
                PlayerState playerState = (PlayerState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoScrambleMultipleTrialsFragment2, "");
                // Unlike kind 0, this forwards null player states to the turtle hint handler
                // without checking them.
                LifecycleOwnerKt.getLifecycleScope(videoScrambleMultipleTrialsFragment2).launchWhenStarted((launchScope, continuation) -> VideoScrambleTurtleHintKt.VideoScrambleTurtleHint(playerState, videoScrambleMultipleTrialsFragment2, continuation));
            
                return;
        }
        
    }

    public VideoScrambleObserver(VideoScrambleMultipleTrialsFragment videoScrambleMultipleTrialsFragment, int kind) {
        this.kind = kind;
        this.fragment = videoScrambleMultipleTrialsFragment;
    }
}
