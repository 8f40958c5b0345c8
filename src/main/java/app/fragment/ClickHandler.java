/*
 * Serves as one click listener for two screens, with the kind fixed by the constructor used. Kind
 * 0 passes each click on to a new RetryClickListener for a training result; kind 1 launches
 * StartDraleDorCoroutine for a sub-topic in the list fragment's scope. The casts in onClick hold
 * only because each constructor stores a matching fragment and argument pair.
 */
package app.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo;

import app.support.LifecycleScopes;

import app.hilt.fragments2.StartDraleDorCoroutine;
import app.hilt.fragments2.SubTopicListFragment;

import app.topic.BoosterTrainingGame;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    /**
     * Holds the BoosterTrainingGame for kind 0 or the SubTopicInfo for kind 1; flag likewise holds
     * moveToReward or isPlusPackage.
     */
    public final Object argument;
    public final boolean flag;

    public ClickHandler(TrainingGameResultFragment fragment, BoosterTrainingGame trainingGame, boolean moveToReward) {
        this.kind = 0;
        this.fragment = fragment;
        this.argument = trainingGame;
        this.flag = moveToReward;
    }

    public ClickHandler(SubTopicListFragment fragment, boolean isPlusPackage, SubTopicInfo subTopic) {
        this.kind = 1;
        this.fragment = fragment;
        this.flag = isPlusPackage;
        this.argument = subTopic;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                TrainingGameResultFragment resultFragment = (TrainingGameResultFragment) this.fragment;
                BoosterTrainingGame trainingGame = (BoosterTrainingGame) this.argument;
                boolean moveToReward = this.flag;
                new RetryClickListener(resultFragment, trainingGame, moveToReward).onClick(view);
                return;
            }
            // Reached only by kind 1; a handler built with isPlusPackage true, for example, passes
            // true into the coroutine on every click.
            default: {
                SubTopicListFragment listFragment = (SubTopicListFragment) this.fragment;
                boolean isPlusPackage = this.flag;
                SubTopicInfo subTopic = (SubTopicInfo) this.argument;
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(listFragment), new StartDraleDorCoroutine(listFragment, subTopic, isPlusPackage, null));
                return;
            }
        }
    }
}
