package app.observers

import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope

class DraleDorStarter(
    private val activity: DraleDorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing id (default -1) or an empty name stops here, before any observer is attached.
        if (activity.intent.getIntExtra("sub_topic_id", -1) < 0) return
        if (activity.intent.getStringExtra("sub_topic_name").isNullOrEmpty()) return

        val viewModel = activity.viewModel
        viewModel.progress.value = Pair(activity.subTopicId, activity.index)
        // Each observer is tied to the activity lifecycle and stops when it is destroyed.
        viewModel.currentProblem.observe(activity, activity.currentProblemObserver)
        viewModel.subTopic.observe(activity, activity.subTopicObserver)
        viewModel.topicItems.observe(activity, activity.topicItemsObserver)
        viewModel.isReady.observe(activity, activity.isReadyObserver)
        viewModel.isLoading.observe(activity, activity.isLoadingObserver)
    }
}
