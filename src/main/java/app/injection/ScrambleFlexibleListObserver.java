/*
 * Feeds two LiveData streams of a ScrambleFlexibleLayoutFragment into coroutine jobs on the
 * fragment's lifecycle scope, and the variant fixed at construction picks the stream. Each branch
 * skips null values. Otherwise it pairs the value with the fragment in a job that
 * launchWhenStarted holds until the fragment is at least started.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment;

import java.util.ArrayList;

/**
 * Variant 0 handles kotlin.Triple values, and any other variant handles an ArrayList. A value of another
 * type throws ClassCastException at the cast.
 */
public final class ScrambleFlexibleListObserver implements Observer<Object> {
    /** Selects which of the two observed values this instance handles. */
    public final int variant;
    /**
     * The fragment handed to every job; its lifecycle scope runs them.
     */
    public final ScrambleFlexibleLayoutFragment fragment;

    @Override
    public final void onChanged(Object o) {
        switch (variant) {
            case 0:
                {
                    ScrambleFlexibleLayoutFragment fragment = this.fragment;
                    kotlin.Triple value = (kotlin.Triple) o;
                    // A null viewModel drops this Triple, and nothing is kept to retry with once
                    // the viewModel is set.
                    if (value != null && fragment.viewModel != null) {
                        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ScrambleFlexibleStateJob(fragment, value, null));
                    }
                    return;
                }
            default:
                {
                    ScrambleFlexibleLayoutFragment fragment = this.fragment;
                    ArrayList list = (ArrayList) o;
                    // The list branch checks only the list, not the viewModel.
                    if (list != null) {
                        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ScrambleFlexibleWordListJob(fragment, list, null));
                    }
                    return;
                }
        }
    }

    public ScrambleFlexibleListObserver(ScrambleFlexibleLayoutFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
