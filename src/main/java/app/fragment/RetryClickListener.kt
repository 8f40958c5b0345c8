package app.fragment

import android.view.View
import app.topic.BoosterTrainingGame

/** The result screen's retry button: a locked (premium) game is retried after a rewarded ad, an open one at once. */
class RetryClickListener(
    private val fragment: TrainingGameResultFragment,
    private val game: BoosterTrainingGame,
    private val withAd: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.retryReward(withAd, game)
}
