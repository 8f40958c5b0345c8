/*
 * Feeds two LiveData streams of a word-scramble fragment into work that waits in its lifecycle
 * scope until the fragment is started. Kind 0 hands the pair to wordScrambleRemovedWordObserver,
 * and any other kind hands a score list to WordScoreColorCoroutine.
 */
package app.injection;

import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

/**
 * Kind 0 expects a kotlin.Pair value and any other kind an ArrayList. The cast fails if the observed
 * type differs.
 */
public final class WordScrambleTrialsDataObserver implements androidx.lifecycle.Observer {

    public final int kind;
    public final WordScrambleSingleTrialsFragment fragment;

    public WordScrambleTrialsDataObserver(WordScrambleSingleTrialsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object raw) {
        switch (kind) {
            case 0:
                WordScrambleSingleTrialsFragment frag = fragment;
                kotlin.Pair removed = (kotlin.Pair) raw;
                // Both checks run when the value arrives, not when the coroutine later runs; a
                // null pair or a fragment without a view model drops the event.
                if (removed != null && frag.viewModel != null) {
                    LifecycleOwnerKt.getLifecycleScope(frag).launchWhenStarted(
                            (launchScope, launchContinuation) -> { WordScrambleRemovedWordObserverKt.wordScrambleRemovedWordObserver(frag, removed); return kotlin.Unit.INSTANCE; });
                }
                break;
            default:
                WordScrambleSingleTrialsFragment frag2 = fragment;
                ArrayList scores = (ArrayList) raw;
                // A null list is dropped, but an empty list still launches the colour coroutine.
                if (scores != null) {
                    LifecycleOwnerKt.getLifecycleScope(frag2).launchWhenStarted(
                            (launchScope, continuation) -> {
                                new WordScoreColorCoroutine(frag2, scores).invoke();
                                return Unit.INSTANCE;
                            });
                }
                break;
        }
    }
}
