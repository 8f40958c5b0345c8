/*
 * Click handler that either advances the owner's detail view model to its next item or, when
 * isPatternReview is true, calls startRevisitLesson on the owning fragment.
 */
package app.review.patterndetail;

import android.view.View;

import com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel;

public final class ReviewPatternClickListener implements View.OnClickListener {
    public final boolean isPatternReview;
    public final SampleSentencesFragment owner;

    public ReviewPatternClickListener(boolean isPatternReview, SampleSentencesFragment owner) {
        this.isPatternReview = isPatternReview;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        boolean isPatternReview = this.isPatternReview;
        SampleSentencesFragment owner = this.owner;
        if (!isPatternReview) {
            ReviewPatternDetailViewModel viewModel = owner.viewModel;
            // The owner's view model may not be set yet; the click is then ignored.
            if (viewModel != null) {
                viewModel.next();
            }
        } else {
            owner.startRevisitLesson();
        }
    }
}
