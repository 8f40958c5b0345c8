/*
 * Observes a WordScrambleSingleTrialsFragment's data according to mode. Mode 0 takes a Pair and
 * starts a WordScramblePairUpdate. Any other mode takes a word list and, when the view model and
 * its state value exist, starts a WordScrambleAnswerUpdate. That update receives the list, the
 * view model's current wordList value as answers, the fragment and the state value. Both updates
 * are launched with LifecycleScopes in the fragment's lifecycle scope.
 */
package app.injection;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment;

import java.util.List;

import androidx.lifecycle.Observer;
import app.problem2.ProblemViewModel;
import androidx.collection.SparseArrayCompat;
import app.support.LifecycleScopes;
import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class WordScrambleAnswerObserver implements Observer {
    /**
     * 0 selects the pair branch; any other value selects the word-list branch.
     */
    public final int mode;

    public final WordScrambleSingleTrialsFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        WordScrambleSingleTrialsFragment wordScrambleSingleTrialsFragment = this.fragment;
        switch (i) {
            case 0: {
                Pair pair = (Pair) obj;
                // A null pair is ignored.
                if (pair != null) {
                    LifecycleScopes.launch(LifecycleScopes.lifecycleScope(wordScrambleSingleTrialsFragment),
                            new WordScramblePairUpdate(pair, wordScrambleSingleTrialsFragment, null));
                }
                return;
            }
            default: {
                List words = (List) obj;
                // An empty list is dropped here, as are a null list and a missing view model, so
                // no update starts without words.
                if (wordScrambleSingleTrialsFragment.viewModel != null && words != null && !words.isEmpty()) {
                    ProblemViewModel viewModel = wordScrambleSingleTrialsFragment.viewModel;
                    if (viewModel != null) {
                        LiveData valueState = viewModel.valueState;
                        if (valueState != null) {
                            // With no valueState LiveData, or with it holding null, the change is
                            // ignored.
                            SparseArrayCompat state = (SparseArrayCompat) valueState.getValue();
                            if (state != null) {
                                List current = null;
                                // The wordList LiveData is read from the view model field again; a
                                // missing LiveData or a null value leaves current null.
                                ProblemViewModel currentViewModel = wordScrambleSingleTrialsFragment.viewModel;
                                if (currentViewModel != null) {
                                    LiveData wordList = currentViewModel.wordList;
                                    if (wordList != null) {
                                        current = (List) wordList.getValue();
                                    }
                                }
                                // Null becomes Kotlin's shared empty list, so the update never
                                // receives null answers. Example: words [a, b] with wordList
                                // holding null gives answers [].
                                List answers = current == null ? EmptyList.INSTANCE : current;
                                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(wordScrambleSingleTrialsFragment),
                                        new WordScrambleAnswerUpdate(words, answers, wordScrambleSingleTrialsFragment, state, null));
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The fragment comes first, then the mode.
     */
    public WordScrambleAnswerObserver(WordScrambleSingleTrialsFragment wordScrambleSingleTrialsFragment, int i) {
        this.mode = i;
        this.fragment = wordScrambleSingleTrialsFragment;
    }
}
