/*
 * Observes two kinds of LiveData for a fixed-layout scramble fragment, chosen by kind. Kind 0
 * turns on the turtle tooltip when playback ends or pauses. Any other kind takes a hint list and
 * launches a hint update that uses the view model's extra hints.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.problem2.ProblemViewModel;
import app.ui.effects.PlayerState;
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;

import java.util.List;

public final class ScrambleObserver implements Observer {
    /**
     * 0 for player-state updates. Any other value treats the emission as a hint list.
     */
    public final int kind;

    public final ScrambleFixedLayoutFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
            
                ScrambleFixedLayoutFragment scrambleFragment = fragment;
                PlayerState playerState = (PlayerState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scrambleFragment, "");
                // Null and every player state other than ENDED or PAUSED leave the tooltip
                // unchanged.
                if (playerState != null && (playerState == PlayerState.ENDED || playerState == PlayerState.PAUSED)) {
                    scrambleFragment.setTurtleToolTipEnabled(true);
                }
            
                return;
        
            default:
            
                ScrambleFixedLayoutFragment fragment2 = fragment;
                List list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "");
                // Skipped when the fragment has no view model or the list is null or empty.
                if (fragment2.problemViewModel != null && list != null && !list.isEmpty()) {
                    ProblemViewModel problemViewModel = fragment2.problemViewModel;
                    List list2 = null;
                    {
                        // The extra hints LiveData itself may be null. Its value may also be null,
                        // and both cases become an empty list.
                        LiveData liveData = problemViewModel.extraHintsLiveData;
                        if (liveData != null) {
                            list2 = (List) liveData.getValue();
                        }
                    }
                    if (list2 == null) {
                        list2 = kotlin.collections.CollectionsKt.emptyList();
                    }
                    // Runs the hint update with the new hints and the extra hints once the
                    // fragment is STARTED.
                    LifecycleOwnerKt.getLifecycleScope(fragment2).launchWhenStarted(new ScrambleFixedHintUpdate(list, list2, fragment2, null));
                }
            
                return;
        }
        
    }

    public ScrambleObserver(ScrambleFixedLayoutFragment scrambleFixedLayoutFragment, int kind) {
        this.kind = kind;
        this.fragment = scrambleFixedLayoutFragment;
    }
}
