/*
 * Routes two LiveData streams to a word-scramble fragment by kind. Kind 0 takes a Boolean and
 * launches HintChanceContinuation once the fragment is started; any other kind takes a player
 * state.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment;

import app.ui.effects.PlayerState;
import kotlin.reflect.KProperty;

public final class WordScrambleSingleTrialsObserver implements androidx.lifecycle.Observer {

    public final int kind;
    public final WordScrambleSingleTrialsFragment fragment;

    public WordScrambleSingleTrialsObserver(WordScrambleSingleTrialsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object raw) {
        switch (kind) {
            case 0:
                WordScrambleSingleTrialsFragment frag = fragment;
                Boolean visible = (Boolean) raw;
                LifecycleOwnerKt.getLifecycleScope(frag).launchWhenStarted(new HintChanceContinuation(visible, frag, null));
                break;
            default:
                WordScrambleSingleTrialsFragment frag2 = fragment;
                PlayerState state = (PlayerState) raw;
                // Only ENDED or PAUSED turns the turtle on; other states and null leave it as it
                // is, since this branch never turns it off.
                if (state != null && (state == PlayerState.ENDED || state == PlayerState.PAUSED)) {
                    frag2.setTurtleEnabled(true);
                }
                break;
        }
    }
}
