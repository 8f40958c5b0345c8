/*
 * Reacts to a successfully loaded topic item and its status. A wrong answer plays the short off
 * chime, and a right answer launches a progress update and plays the question chime. In every case
 * the config view model then runs checkFirstActiveToday.
 */
package app.observers

import androidx.lifecycle.lifecycleScope
import app.topic.problem.AnswerState
import app.ui.effects.PlaySoundCoroutine
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.DraleDorActivity
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfoStatus
import kotlinx.coroutines.launch

@Suppress("InjectDispatcher")
class DraleDorResultHandler(
    private val activity: DraleDorActivity
) : ((Pair<TopicItemInfo, TopicItemInfoStatus>) -> Unit) {
    override fun invoke(data: Pair<TopicItemInfo, TopicItemInfoStatus>) {
        // Only a wrong and a right answer react; other states only reach checkFirstActiveToday.
        when (data.second.problemState) {
            AnswerState.ANSWER_WRONG ->
                activity?.lifecycleScope?.launch(block = PlaySoundCoroutine(activity, R.raw.chime_short_off))
            AnswerState.ANSWER_RIGHT -> {
                // Progress is the index plus one; for example, problemIndex 2 reports progress 3.
                val problemProgress = data.second.problemIndex + 1
                activity.lifecycleScope.launchWhenCreated(DraleDorProgressUpdater(activity, problemProgress))
                activity?.lifecycleScope?.launch(block = PlaySoundCoroutine(activity, R.raw.chime_clickbell_question))
            }
            else -> { /* NOOP */ }
        }
        // Runs as soon as the coroutines above are launched, not after they finish, since launch
        // returns at once.
        activity.configViewModelLazy.value.checkFirstActiveToday()
    }
}
