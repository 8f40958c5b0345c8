/*
 * Coroutine block that sets the progress colors on the DraleDorActivity view model and then
 * attaches the activity's observers to it. This runs only when the launching intent carries a
 * usable sub-topic id and name.
 */
package app.observers

import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope

class DraleDorStarter(
    private val activity: DraleDorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An id below zero, including the -1 default when the extra is absent, or a missing or
        // empty name leaves the view model untouched.
        if (activity.intent.getIntExtra("sub_topic_id", -1) < 0) return
        if (activity.intent.getStringExtra("sub_topic_name").isNullOrEmpty()) return

        val viewModel = DraleDorActivity.getDraleDorViewModel(activity)
        viewModel.progress.value = Pair(activity.outsideColor, activity.insideColor)
        viewModel.currentProblem.observe(activity, activity.topicObserver)
        viewModel.subTopic.observe(activity, TopicObserver(activity, 0))
        viewModel.topicItems.observe(activity, activity.observerDispatcher)
        viewModel.isReady.observe(activity, activity.observerRouter)
        viewModel.isLoading.observe(activity, activity.otherLiveDataObserver)
    }
}
