/*
 * Reacts to two LiveData streams of a ScrambleFlexibleLayoutFragment. Result values go to an
 * update job that launchWhenStarted holds until the fragment is started. Boolean values show or
 * remove the whole bound layout at once, without a job.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment;

/**
 * One class serves two observed values. Variant 0 takes the kotlin.Result branch, and any other variant
 * takes the Boolean branch.
 */
public final class ScrambleFlexibleVisibilityObserver implements Observer<Object> {
    /** Selects which of the two observed values this instance handles. */
    public final int variant;
    public final ScrambleFlexibleLayoutFragment fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.variant) {
            case 0:
                {
                    ScrambleFlexibleLayoutFragment fragment = this.fragment;
                    // This branch has no null check, so every value, null included, starts an
                    // update job.
                    kotlin.Result value = (kotlin.Result) o;
                    LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ScrambleFlexibleUpdateJob(fragment, value, null));
                    return;
                }
            default:
                {
                    ScrambleFlexibleLayoutFragment fragment = this.fragment;
                    Boolean visible = (Boolean) o;
                    if (visible != null) {
                        View root = fragment.getBinding().getRoot();
                        // 0 and 8 are View.VISIBLE and View.GONE, so false takes the layout out of
                        // measuring, not just out of sight.
                        root.setVisibility(visible.booleanValue() ? 0 : 8);
                        // Only true touches wordBoxScroll, forcing it visible when the root is
                        // shown. False leaves its own visibility setting as it was.
                        if (visible) {
                            View wordBoxScroll = fragment.getBinding().wordBoxScroll;
                            wordBoxScroll.setVisibility(0);
                        }
                    }
                    return;
                }
        }
    }

    public ScrambleFlexibleVisibilityObserver(ScrambleFlexibleLayoutFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
