/*
 * Decides whether a problem's word needs fetching. A non-null SimpleWord makes onChanged launch
 * WordFoundCoroutine on the fragment's lifecycle scope. A null one sends a fetch request to the
 * fragment's view model, and a ProblemObserver bound to the view lifecycle handles the result.
 */
package app.exercise;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.db.SimpleWord;

import app.support.LifecycleScopes;

public final class WordObserver implements Observer {
    public final ProblemResultListFragment fragment;
    public final ProblemResultListFragment.ProblemListAdapter holder;
    public final ProblemInfo problemInfo;
    public final String word;

    /**
     * Argument order is fragment, word, adapter, problem, which differs from the field order.
     */
    public WordObserver(ProblemResultListFragment fragment, String word, ProblemResultListFragment.ProblemListAdapter holder, ProblemInfo problemInfo) {
        this.fragment = fragment;
        this.word = word;
        this.holder = holder;
        this.problemInfo = problemInfo;
    }

    @Override
    public final void onChanged(Object obj) {
        ProblemResultListFragment fragment = this.fragment;
        String word = this.word;
        ProblemResultListFragment.ProblemListAdapter holder = this.holder;
        ProblemInfo problemInfo = this.problemInfo;
        SimpleWord simpleWord = (SimpleWord) obj;
        if (simpleWord != null) {
            LifecycleScopes.lifecycleScope(fragment).launchWhenStarted(new WordFoundCoroutine(holder, problemInfo, null));
        } else {
            // The word is not stored yet; fetch it and continue once a result arrives.
            ProblemResultListFragment.getViewModel(fragment).fetchWord(word)
                    .observe(fragment.getViewLifecycleOwner(), new ProblemObserver(fragment, holder, problemInfo));
        }
    }
}
