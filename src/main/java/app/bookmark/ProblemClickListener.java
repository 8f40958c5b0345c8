/*
 * Click handler for a problem row in BriefCardExerciseAdapter: it passes the clicked problem to
 * the adapter's action listener and asks the adapter to rebind the row with the flipped bookmark
 * state.
 */
package app.bookmark;

import android.view.View;

import app.binding.BaseLayoutBinding;

import app.feedback.popup.ProblemActionListener;

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;

import kotlin.collections.CollectionsKt;

public final class ProblemClickListener implements View.OnClickListener {
    public final BriefCardExerciseAdapter adapter;
    public final BaseLayoutBinding itemBinding;
    public final ProblemInfoViewHolder viewHolder;

    public ProblemClickListener(ProblemInfoViewHolder viewHolder, BriefCardExerciseAdapter adapter, BaseLayoutBinding itemBinding) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.itemBinding = itemBinding;
    }

    @Override
    public final void onClick(View view) {
        ProblemInfoViewHolder holder = this.viewHolder;
        BriefCardExerciseAdapter owner = this.adapter;
        BaseLayoutBinding binding = this.itemBinding;
        // Reads the position at click time; an unbound holder gives a position that getOrNull maps
        // to null, so the click does nothing.
        int adapterPosition = holder.getBindingAdapterPosition();
        ProblemInfo problemInfo = CollectionsKt.getOrNull(owner.problems, adapterPosition);
        if (problemInfo != null) {
            // The listener may be absent; the row is still refreshed either way.
            ProblemActionListener problemActionListener = owner.listener.get();
            if (problemActionListener != null) {
                problemActionListener.onNextProblem(problemInfo);
            }
            // The payload is the inverse of the button's current selection, e.g. a selected button
            // sends false, so the row can be rebound from the payload alone.
            owner.notifyItemChanged(adapterPosition, Boolean.valueOf(!binding.bookmarkButton.isSelected()));
        }
    }
}
