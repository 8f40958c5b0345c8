/*
 * Continues a word lookup after a fetch. onChanged treats its value as a kotlin.Result and, for
 * any non-null result, launches WordFetchedCoroutine with the adapter and problem on the
 * fragment's lifecycle scope. A null value does nothing. WordObserver registers this observer when
 * no stored word is found.
 */
package app.exercise;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;

import app.support.LifecycleScopes;

public final class ProblemObserver implements Observer {
    public final ProblemResultListFragment fragment;
    public final ProblemResultListFragment.ProblemListAdapter holder;
    public final ProblemInfo problemInfo;

    public ProblemObserver(ProblemResultListFragment problemResultListFragment, ProblemResultListFragment.ProblemListAdapter problemListAdapter, ProblemInfo info) {
        this.fragment = problemResultListFragment;
        this.holder = problemListAdapter;
        this.problemInfo = info;
    }

    @Override
    public final void onChanged(Object obj) {
        ProblemResultListFragment problemResultListFragment = this.fragment;
        ProblemResultListFragment.ProblemListAdapter problemListAdapter = this.holder;
        ProblemInfo info = this.problemInfo;
        // Success or failure inside the Result is not inspected here.
        kotlin.Result result = (kotlin.Result) obj;
        if (result != null) {
            LifecycleScopes.lifecycleScope(problemResultListFragment).launchWhenStarted(new WordFetchedCoroutine(problemListAdapter, info, null));
        }
    }
}
