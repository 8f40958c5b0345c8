/*
 * Observes a ScrambleFixedLayoutFragment's data in two modes. Mode 0 passes a Kotlin Result to a
 * ScrambleFixedResultUpdate launched in the fragment's lifecycle scope. Any other mode takes a
 * Boolean and sets the visibility of the binding's root view directly, on the thread that delivers
 * the change.
 */
package app.injection;

import android.view.View;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;

import androidx.lifecycle.Observer;
import app.support.LifecycleScopes;

public final class ScrambleFixedLayoutObserver implements Observer {
    public final int mode;

    public final ScrambleFixedLayoutFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        ScrambleFixedLayoutFragment scrambleFixedLayoutFragment = this.fragment;
        switch (i) {
            case 0: {
                kotlin.Result result = (kotlin.Result) obj;
                // This branch has no null check, so any Result value that arrives is passed on.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(scrambleFixedLayoutFragment), new ScrambleFixedResultUpdate(scrambleFixedLayoutFragment, result, null));
                return;
            }
            default: {
                Boolean visible = (Boolean) obj;
                // A null value leaves visibility unchanged.
                if (visible != null) {
                    View root = scrambleFixedLayoutFragment.getBinding().getRoot();
                    // True shows the root; false uses GONE, so the root also gives up its layout
                    // space.
                    root.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                    // Only showing also makes wordBoxScroll visible; hiding leaves its own
                    // visibility as it was, while the GONE root hides it anyway.
                    if (visible) {
                        View wordBoxScroll = scrambleFixedLayoutFragment.getBinding().wordBoxScroll;
                        wordBoxScroll.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }

    public ScrambleFixedLayoutObserver(ScrambleFixedLayoutFragment scrambleFixedLayoutFragment, int i) {
        this.mode = i;
        this.fragment = scrambleFixedLayoutFragment;
    }
}
