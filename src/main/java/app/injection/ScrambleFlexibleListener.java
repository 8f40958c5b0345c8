package app.injection;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment;

/**
 * Receives the layout fragment itself, so implementers can reach its members directly.
 */
public interface ScrambleFlexibleListener {
    void onLayoutAttached(ScrambleFlexibleLayoutFragment layout);
}
