/*
 * Starts a topic session. It fetches the sub-topic and the user, then repeats the start request
 * while it fails with a network error. Next it loads bookmarks for the returned items and
 * publishes those items to the view model. Items are published only when the start response
 * carries a user topic. isLoading stays true while the request is being retried.
 */
package app.topic.problem

import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicStartInfo
import app.util.onSuccess
import app.util.delay3Seconds
import app.util.isNetworkError

internal class InitializeLambda(private val viewModel: DraleDorViewModel) {
    suspend operator fun invoke() {
        viewModel.subTopic.value = viewModel.topicRepository.getSubTopic(viewModel.topicId)
        val user = viewModel.userRepository.getUser()
        val topicItems = mutableListOf<TopicItemInfo>()
        var needWait: Boolean
        var topicStartInfo: TopicStartInfo? = null
        // Repeats the start request for as long as it fails with a network error
        do {
            val response = viewModel.topicRepository.startTopic(user, viewModel.topicId)

            if (response.onSuccess(null)) {
                topicStartInfo = response.getOrNull()
                topicStartInfo?.topicItems?.let { topicItemInfoList ->
                    for (e in topicItemInfoList) {
                        e?.let { topicItems.add(it) }
                    }
                }
                // A successful start with no items resets the user topic and returns, so nothing
                // is published.
                if (topicItems.isEmpty()) {
                    viewModel.resetUserTopic()
                    return
                }
            }

            needWait = response.isNetworkError()
            viewModel.isLoading.value = needWait

            needWait.delay3Seconds()
        } while (needWait)

        // Still null when the last response was neither a success nor a network error.
        if (topicStartInfo == null) {
            return
        }

        topicStartInfo.userTopic?.let {
            val topicItemIds= mutableListOf<Int>()
            for (e in topicItems) {
                topicItemIds.add(e.topicItemId)
            }

            // Bookmarks are looked up by the ids of the collected items. A null result leaves the
            // current bookmarks untouched.
            val bookmarks = viewModel.bookmarkRepository.getBookmarksByIdsAndType(topicItemIds, BookmarkType.TopicItem)
            bookmarks?.let { viewModel.bookmarks.value = ArrayList(it) }

            viewModel.alarmRepository.run {
                setTopicLastVisitAt()
                release()
            }
            // Items are set only after the bookmarks and the alarm visit time have been updated.
            viewModel.topicItems.value = topicItems
        }
    }
}
