/*
 * Emits the repository's sub-topic for the given topic index once into an untyped LiveData scope.
 */
package app.topic

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel

class GetSubTopicCoroutine(
    private val viewModel: TopicListViewModel,
    private val topicIndex: Int
) {
    suspend fun invokeSuspend(scope: LiveDataScope<Any?>) {
        scope.emit(viewModel.topicRepository.getSubTopic(topicIndex))
    }
}
