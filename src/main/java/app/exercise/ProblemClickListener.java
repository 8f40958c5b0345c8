/*
 * Starts ProblemClickCoroutine for a tapped problem row in the result list, once the fragment is
 * at least started. The click handler reads the row's current binding position and checks it
 * against the adapter's item list. It also tests the item's type with areEqual before launching.
 */
package app.exercise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;

import app.support.LifecycleScopes;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ProblemClickListener implements View.OnClickListener {
    public final ProblemResultListFragment.ProblemListAdapter holder;
    public final ProblemResultListFragment.ProblemViewHolder viewHolder;
    public final ProblemResultListFragment fragment;

    public ProblemClickListener(ProblemResultListFragment.ProblemListAdapter problemListAdapter, ProblemResultListFragment.ProblemViewHolder problemViewHolder, ProblemResultListFragment problemResultListFragment) {
        this.holder = problemListAdapter;
        this.viewHolder = problemViewHolder;
        this.fragment = problemResultListFragment;
    }

    @Override
    public final void onClick(View view) {
        ProblemResultListFragment.ProblemListAdapter problemListAdapter = this.holder;
        RecyclerView.ViewHolder problemViewHolder = this.viewHolder;
        ProblemResultListFragment problemResultListFragment = this.fragment;
        // The position is read at click time because rows are recycled; a position outside
        // 0..size-1, such as NO_POSITION (-1), skips the click.
        int size = problemListAdapter.items.size();
        int bindingAdapterPosition = problemViewHolder.getBindingAdapterPosition();
        // areEqual tolerates a null type, which counts as not equal and lets the click through.
        if ((bindingAdapterPosition >= 0 && bindingAdapterPosition < size) && !Intrinsics.areEqual(problemListAdapter.items.get(problemViewHolder.getBindingAdapterPosition()).getType(), "")) {
            ProblemInfo problemInfo = problemListAdapter.items.get(problemViewHolder.getBindingAdapterPosition());
            KProperty<Object>[] delegatedProperties = ProblemResultListFragment.delegatedProperties;
            // The coroutine receives the fragment and the item chosen by the position read just
            // above.
            LifecycleScopes.lifecycleScope(problemResultListFragment).launchWhenStarted(new ProblemClickCoroutine(problemResultListFragment, problemInfo, null));
        }
    }
}
