/*
 * Contract for topic data. It covers choosing a topic, observing user topics and subtopics as
 * LiveData, and suspend calls that fetch, start, read and submit a user's topic progress. The
 * calls that take a user report failure through Result, while the plain lookups return nullable
 * values. Callers doing remote work must be in a coroutine, since those methods suspend.
 */
package app.repository.topic

import androidx.lifecycle.LiveData
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicLearnInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicListInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicStartInfo
import com.jalnelia.mangolingo.data.entity.topic.UserTopicInfo

interface TopicRepository2 {
    /**
     * Paired with isSelectedTopic, which checks the id passed here.
     */
    fun selectTopic(id: Int)
    fun isSelectedTopic(id: Int): Boolean
    fun observeUserTopics(): LiveData<List<UserTopicInfo>>
    fun observeSubTopics(langCode: String): LiveData<List<SubTopicInfo>>
    suspend fun getSubTopic(id: Int): SubTopicInfo?
    suspend fun getUserTopics(): List<UserTopicInfo>?
    suspend fun getTopicList(user: User, topicCode: String): Result<TopicListInfo?>
    suspend fun startTopic(user: User, subTopicId: Int): Result<TopicStartInfo?>
    suspend fun getTopicLearnInfo(user: User, topicId: Int, subTopicId: Int): Result<TopicLearnInfo?>
    suspend fun submitTopic(user: User, subTopicId: Int): Result<Unit>
    suspend fun getTopicInfos(): List<TopicInfo>?
}
