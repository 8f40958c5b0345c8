/*
 * Observes a WordScrambleSingleTrialsFragment's data in two modes. Mode 0 takes a Triple and
 * launches a WordScrambleTrialUpdate in the fragment's lifecycle scope once a view model exists.
 * Any other mode takes a Boolean and sets the root view's visibility directly, making
 * wordBoxScroll visible as well when the root is shown.
 */
package app.injection;

import android.view.View;

import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment;

import androidx.lifecycle.Observer;
import app.support.LifecycleScopes;

public final class WordScrambleSingleObserver implements Observer {
    public final int mode;

    public final WordScrambleSingleTrialsFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        WordScrambleSingleTrialsFragment wordScrambleSingleTrialsFragment = this.fragment;
        switch (i) {
            case 0: {
                kotlin.Triple trial = (kotlin.Triple) obj;
                // A trial is skipped if it is null or if the fragment has no view model yet.
                if (trial != null && wordScrambleSingleTrialsFragment.viewModel != null) {
                    LifecycleScopes.launch(LifecycleScopes.lifecycleScope(wordScrambleSingleTrialsFragment), new WordScrambleTrialUpdate(wordScrambleSingleTrialsFragment, trial, null));
                }
                return;
            }
            default: {
                Boolean visible = (Boolean) obj;
                // A null value leaves visibility unchanged.
                if (visible != null) {
                    View root = wordScrambleSingleTrialsFragment.getBinding().getRoot();
                    // True shows the root; false sets GONE, so the root also gives up its layout
                    // space.
                    root.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                    // Only showing touches wordBoxScroll; hiding leaves it as it was, inside a
                    // root that is now GONE.
                    if (visible) {
                        View wordBoxScroll = wordScrambleSingleTrialsFragment.getBinding().wordBoxScroll;
                        wordBoxScroll.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }

    /**
     * The fragment comes first, then the mode.
     */
    public WordScrambleSingleObserver(WordScrambleSingleTrialsFragment wordScrambleSingleTrialsFragment, int i) {
        this.mode = i;
        this.fragment = wordScrambleSingleTrialsFragment;
    }
}
