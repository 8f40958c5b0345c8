/*
 * Injector contract that HiltScrambleFixedFragment casts its generated component to, calling it
 * once when the fragment is first attached.
 */
package app.injection;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;

public interface ScrambleFixedFragmentInjector {
    void injectScrambleFixedFragment(ScrambleFixedLayoutFragment scrambleFixedLayoutFragment);
}
