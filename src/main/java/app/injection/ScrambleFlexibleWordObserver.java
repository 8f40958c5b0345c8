/*
 * Sends two LiveData streams of a ScrambleFlexibleLayoutFragment into jobs that launchWhenStarted
 * runs on its lifecycle scope, and the variant set at construction picks the stream. Pairs start a
 * ScrambleColorObserver job. Word lists start a words job that also needs the current value of the
 * viewModel's liveValue, so the two sources meet only at the moment a list arrives.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment;

import java.util.List;

import androidx.collection.SparseArrayCompat;

import app.problem2.ProblemViewModel;

/**
 * Variant 0 handles kotlin.Pair pairs, and any other variant handles word lists.
 */
public final class ScrambleFlexibleWordObserver implements Observer<Object> {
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
                    if (pair != null) {
                        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ScrambleColorObserver(pair, fragment, null));
                    }
                    return;
                }
            default:
                {
                    ScrambleFlexibleLayoutFragment fragment = this.fragment;
                    List list = (List) o;
                    ProblemViewModel viewModel = fragment.viewModel;
                    // The list is dropped if any of viewModel, the list, liveValue or its current
                    // value is null. It is not retried when liveValue fills later.
                    if (viewModel != null && list != null) {
                        LiveData liveData = viewModel.liveValue;
                        if (liveData != null) {
                            // getValue reads a snapshot, so a later change to liveValue does not
                            // re-run this branch through this observer.
                            SparseArrayCompat value = (SparseArrayCompat) liveData.getValue();
                            if (value != null) {
                                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ScrambleFlexibleWordsJob(list, fragment, value, null));
                            }
                        }
                    }
                    return;
                }
        }
    }

    public ScrambleFlexibleWordObserver(ScrambleFlexibleLayoutFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
