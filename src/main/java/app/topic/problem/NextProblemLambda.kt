/*
 * Moves to the next problem. It counts the attempt and stores the tried counts in the lesson
 * repository. It then sends learn info for the current item, retrying on network errors. Finally
 * it either publishes the next problem or posts a finished failure and checks whether the
 * sub-topic is complete.
 */
package app.topic.problem

import app.util.delay3Seconds
import app.util.isNetworkError
import topicdata.NoTopicItemsException
import topicdata.TopicItemsFinishedException

internal class NextProblemLambda(private val viewModel: DraleDorViewModel) {
    suspend operator fun invoke() {
        val items = viewModel.topicItems.value
        // With no items, a NoTopicItemsException failure is posted instead of advancing.
        if (items.isNullOrEmpty()) {
            viewModel.currentProblem.postValue(Result.failure(NoTopicItemsException()))
            return
        }

        val result = viewModel.currentProblem.value ?: return
        val (topicItem) = result.getOrNull() ?: return
        val topicItemId = topicItem?.topicItemId ?: return

        viewModel.run {
            topicIndex++

            lessonRepository.lastExerciseTriedCount = topicIndex
            // The daily count adds this session's attempts to dailyTriedCount, for example 5 + 3 =
            // 8.
            lessonRepository.dailyTriedExerciseCount = dailyTriedCount + topicIndex
            lessonRepository.setLastExerciseTriedAt()

            val user = userRepository.getUser()
            val topicId = viewModel.topicId
            var needWait: Boolean
            // Repeats the request for as long as it fails with a network error
            do {
                val response = topicRepository.getTopicLearnInfo(user, topicId, topicItemId)
                needWait = response.isNetworkError()
                // isReady stays true while the request is being retried.
                isReady.value = needWait

                if (needWait) {
                    needWait.delay3Seconds()
                }
            } while (needWait)

            problemIndex++

            if (problemIndex < items.size) {
                viewModel.publishProblem()
            } else {
                currentProblem.postValue(Result.failure(TopicItemsFinishedException()))
                // Stepping back keeps the index on the last item. For example, with 4 items it
                // goes to 4 and returns to 3.
                problemIndex--
                viewModel.checkCompletedSubTopic()
            }
        }
    }
}
