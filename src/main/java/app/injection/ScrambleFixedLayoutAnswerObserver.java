/*
 * Observes LiveData for a ScrambleFixedLayoutFragment and handles each new value according to
 * mode. Mode 0 expects a Pair and starts a ScrambleFixedPairUpdate. Any other mode expects a List
 * and starts a ScrambleFixedAnswerUpdate with the view model's current value-state. Both updates
 * are handed to LifecycleScopes.launch with the fragment's lifecycle scope, and null values start
 * nothing.
 */
package app.injection;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;

import java.util.List;

import androidx.lifecycle.Observer;
import app.problem2.ProblemViewModel;
import androidx.collection.SparseArrayCompat;
import app.support.LifecycleScopes;
import kotlin.Pair;

public final class ScrambleFixedLayoutAnswerObserver implements Observer {
    /**
     * 0 selects the pair branch; any other value selects the list branch.
     */
    public final int mode;

    public final ScrambleFixedLayoutFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        ScrambleFixedLayoutFragment scrambleFixedLayoutFragment = this.fragment;
        switch (i) {
            case 0: {
                Pair pair = (Pair) obj;
                // A null pair is ignored.
                if (pair != null) {
                    LifecycleScopes.launch(LifecycleScopes.lifecycleScope(scrambleFixedLayoutFragment),
                            new ScrambleFixedPairUpdate(pair, scrambleFixedLayoutFragment, null));
                }
                return;
            }
            default: {
                List list = (List) obj;
                ProblemViewModel viewModel = scrambleFixedLayoutFragment.problemViewModel;
                // The list branch needs the view model, its valueState LiveData and a non-null
                // current value. If any of these is missing, this change is ignored.
                if (viewModel != null && list != null) {
                    LiveData valueState = viewModel.valueState;
                    if (valueState != null) {
                        // The update receives the state value held at the moment the list changes.
                        SparseArrayCompat state = (SparseArrayCompat) valueState.getValue();
                        if (state != null) {
                            LifecycleScopes.launch(LifecycleScopes.lifecycleScope(scrambleFixedLayoutFragment),
                                    new ScrambleFixedAnswerUpdate(list, scrambleFixedLayoutFragment, state, null));
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The fragment comes first and the mode second.
     */
    public ScrambleFixedLayoutAnswerObserver(ScrambleFixedLayoutFragment scrambleFixedLayoutFragment, int i) {
        this.mode = i;
        this.fragment = scrambleFixedLayoutFragment;
    }
}
