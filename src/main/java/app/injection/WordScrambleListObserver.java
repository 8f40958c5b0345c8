/*
 * Observes a WordScrambleSingleTrialsFragment's data in two modes. Mode 0 passes a Kotlin Result
 * to a WordScrambleResultUpdate. Any other mode takes a List and, when the view model's valueState
 * holds a value, passes the list, the fragment and that state value to a WordScrambleWordsUpdate.
 * Updates are launched through LifecycleScopes in the fragment's lifecycle scope.
 */
package app.injection;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment;

import java.util.List;

import androidx.lifecycle.Observer;
import app.problem2.ProblemViewModel;
import androidx.collection.SparseArrayCompat;
import app.support.LifecycleScopes;

public final class WordScrambleListObserver implements Observer {
    public final int mode;

    public final WordScrambleSingleTrialsFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        WordScrambleSingleTrialsFragment wordScrambleSingleTrialsFragment = this.fragment;
        switch (i) {
            case 0: {
                kotlin.Result result = (kotlin.Result) obj;
                // No null check, so whatever Result arrives, null included, is passed on.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(wordScrambleSingleTrialsFragment), new WordScrambleResultUpdate(wordScrambleSingleTrialsFragment, result, null));
                return;
            }
            default: {
                List list = (List) obj;
                ProblemViewModel viewModel = wordScrambleSingleTrialsFragment.viewModel;
                // A missing view model or a null list ignores the change; an empty list still goes
                // through.
                if (viewModel != null && list != null) {
                    LiveData valueState = viewModel.valueState;
                    if (valueState != null) {
                        // The state value read at the moment of the change is what the update
                        // receives.
                        SparseArrayCompat state = (SparseArrayCompat) valueState.getValue();
                        if (state != null) {
                            LifecycleScopes.launch(LifecycleScopes.lifecycleScope(wordScrambleSingleTrialsFragment), new WordScrambleWordsUpdate(list, wordScrambleSingleTrialsFragment, state, null));
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The fragment comes first, then the mode: 0 for results, anything else for word lists.
     */
    public WordScrambleListObserver(WordScrambleSingleTrialsFragment wordScrambleSingleTrialsFragment, int i) {
        this.mode = i;
        this.fragment = wordScrambleSingleTrialsFragment;
    }
}
