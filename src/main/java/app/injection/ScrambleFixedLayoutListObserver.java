/*
 * Observes a ScrambleFixedLayoutFragment's data in two modes. Mode 0 takes a Triple and starts a
 * ScrambleFixedTrialUpdate; any other mode takes an ArrayList and starts a
 * ScrambleFixedWordsUpdate. Both go to LifecycleScopes.launch with the fragment's lifecycle scope.
 */
package app.injection;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import app.support.LifecycleScopes;

public final class ScrambleFixedLayoutListObserver implements Observer {
    public final int mode;

    public final ScrambleFixedLayoutFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        ScrambleFixedLayoutFragment scrambleFixedLayoutFragment = this.fragment;
        switch (i) {
            case 0: {
                kotlin.Triple trial = (kotlin.Triple) obj;
                // A trial is skipped when it is null or when the fragment has no problemViewModel
                // yet.
                if (trial != null && scrambleFixedLayoutFragment.problemViewModel != null) {
                    LifecycleScopes.launch(LifecycleScopes.lifecycleScope(scrambleFixedLayoutFragment), new ScrambleFixedTrialUpdate(scrambleFixedLayoutFragment, trial, null));
                }
                return;
            }
            default: {
                // The value is cast to ArrayList, not List, so any other List type throws
                // ClassCastException here.
                ArrayList list = (ArrayList) obj;
                if (list != null) {
                    LifecycleScopes.launch(LifecycleScopes.lifecycleScope(scrambleFixedLayoutFragment), new ScrambleFixedWordsUpdate(scrambleFixedLayoutFragment, list, null));
                }
                return;
            }
        }
    }

    /**
     * The fragment comes first, then the mode: 0 for trials, anything else for word lists.
     */
    public ScrambleFixedLayoutListObserver(ScrambleFixedLayoutFragment scrambleFixedLayoutFragment, int i) {
        this.mode = i;
        this.fragment = scrambleFixedLayoutFragment;
    }
}
