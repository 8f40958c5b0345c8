/*
 * One-method contract taking a WordScrambleSingleTrialsFragment, in the same injector shape as
 * ScrambleFixedFragmentInjector.
 */
package app.injection;

import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment;

public interface WordScrambleSingleTrialsInjector {
    void injectWordScrambleSingleTrialsFragment(WordScrambleSingleTrialsFragment wordScrambleSingleTrialsFragment);
}
