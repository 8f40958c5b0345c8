package app.observers

import app.util.onSuccess
import com.jalnelia.mangolingo.activities.DraleDorActivity
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfoStatus
import kotlinx.coroutines.CoroutineScope

@Suppress("InjectDispatcher")
class DraleDorObserverContinuation(
    private val result: Result<Pair<TopicItemInfo, TopicItemInfoStatus>>,
    private val activity: DraleDorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Hands the result's pair to DraleDorResultHandler through onSuccess; this class does
        // no other work.
        // TopicObserver (Java) hands in the boxed Result, which then stands as this Result's value.
        val boxed = result.getOrNull() as Any?
        @Suppress("UNCHECKED_CAST")
        (if (boxed is Result<*>) boxed as Result<Pair<TopicItemInfo, TopicItemInfoStatus>> else result).onSuccess(DraleDorResultHandler(activity))
    }
}
