/*
 * Bridges two LiveData streams of a ScrambleFlexibleLayoutFragment, and the variant given at
 * construction picks the stream. Pairs go with the fragment to a job that launchWhenStarted runs
 * once the fragment is started. Player states only switch the turtle control back on.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment;

import app.ui.effects.PlayerState;

/**
 * Variant 0 handles kotlin.Pair pairs, and any other variant handles PlayerState values. A value of
 * another type fails the cast.
 */
public final class ScrambleFlexibleStateObserver implements Observer<Object> {
    /** Selects which of the two observed values this instance handles. */
    public final int variant;
    public final ScrambleFlexibleLayoutFragment fragment;

    @Override
    public final void onChanged(Object o) {
        switch (variant) {
            case 0:
                {
                    ScrambleFlexibleLayoutFragment fragment = this.fragment;
                    kotlin.Pair pair = (kotlin.Pair) o;
                    // The pair and the fragment's viewModel must both be non-null, or the pair is
                    // dropped.
                    if (pair != null && fragment.viewModel != null) {
                        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ScrambleFlexiblePairJob(fragment, pair, null));
                    }
                    return;
                }
            default:
                {
                    ScrambleFlexibleLayoutFragment fragment = this.fragment;
                    PlayerState state = (PlayerState) o;
                    // ENDED and PAUSED re-enable the turtle control. Other states and null leave
                    // it unchanged, because this observer never disables it.
                    if (state != null && (state == PlayerState.ENDED || state == PlayerState.PAUSED)) {
                        fragment.setTurtleEnabled(true);
                    }
                    return;
                }
        }
    }

    public ScrambleFlexibleStateObserver(ScrambleFlexibleLayoutFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
