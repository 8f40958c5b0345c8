/*
 * Serves topic data by combining a local topic DAO, topic preferences and remote TopicApi calls.
 * Suspend methods switch to Dispatchers.IO, and the network-backed ones return a Result: a null
 * API response becomes a failure with ApiNoResponseException, and a caught exception becomes a
 * wrapped failure. Some remote outcomes also update local storage: a fetched topic list is cached,
 * a learn response's user topic is inserted, and a submit deletes the local topic row.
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
import com.jalnelia.mangolingo.data.table.user.UserTopicInfoTable
import com.jalnelia.mangolingo.db.TopicDao
import com.jalnelia.mangolingo.prefs.TopicPref
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.TopicApi
import app.data.mapping.EntityMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicRepository(
    private val topicDao: TopicDao,
    private val topicPref: TopicPref
) : TopicRepository2 {

    private val topicListMapper = EntityMapper(null)
    private val topicStartMapper = EntityMapper(null)
    private val topicLearnMapper = EntityMapper(null)
    private val topicInfoMapper = EntityMapper(null)

    /**
     * Returns the DAO's observable directly, with no dispatcher switch.
     */
    override fun observeUserTopics() = topicDao.observeUserTopics()

    override suspend fun getUserTopics() = withContext(Dispatchers.IO) {
        topicDao.getUserTopics()
    }


    override suspend fun getTopicList(
        user: User,
        affinity: String
    ): Result<TopicListInfo> = withContext(Dispatchers.IO) {
        // The response's nullable lists are copied with toList, so a null list stays null in
        // TopicListInfo.
        val result: Result<TopicListInfo> = try {
            TopicApi.topicList(
                user,
                affinity
            )
                ?.let {
                    Result.success<TopicListInfo>(
                        TopicListInfo(
                            topics = it.topics?.toList(),
                            popularTopics = it.popularTopics?.toList(),
                            userTopics = it.userTopics?.toList()
                        )
                    )
                }
                ?: run { Result.failure(ApiNoResponseException()) }
        } catch (e: Exception) {
            // The caught exception becomes the cause of a new Throwable, not the failure value
            // itself.
            Result.failure(Throwable(e))
        }
        // Cache the fetched list locally
        if (result.isSuccess) topicDao.setTopicList(result.getOrThrow())
        // Caching runs only on success and outside the try block, so an exception from
        // setTopicList propagates to the caller rather than becoming a failure; the returned
        // Result is not changed by caching.
        result
    }

    override suspend fun submitTopic(user: User, topicId: Int): Result<Unit> =
        withContext(Dispatchers.IO) {
            // The reset Result is returned unchanged, and the local topic row is deleted whether
            // the reset succeeded or failed; exceptions from reset are not caught here.
            TopicApi.reset(user, topicId).let {
                topicDao.deleteTopicById(topicId)
                it
            }
        }

    override suspend fun startTopic(
        user: User,
        topicId: Int
    ): Result<TopicStartInfo> = withContext(Dispatchers.IO) {
        try {
            // Null entries in topicItems are dropped into a new ArrayList, while userTopic is
            // passed through as returned.
            TopicApi.start(
                user,
                topicId
            )
                ?.let { Result.success<TopicStartInfo>(TopicStartInfo(it.userTopic, it.topicItems?.filterNotNullTo(ArrayList()))) }
                ?: run { Result.failure(ApiNoResponseException()) }
        } catch (e: Exception) {
            // The failure carries a new Exception whose cause is the original.
            Result.failure(Exception(e))
        }
    }

    override suspend fun getSubTopic(id: Int): SubTopicInfo? = withContext(Dispatchers.IO) {
        topicDao.getSubTopic(id)
    }

    override fun selectTopic(topicIdx: Int) =
        topicPref.addSubTopicsForNonSubsDoneAtLeastOnce(topicIdx)

    /**
     * Membership is checked against the stored set, so the check is true only for values
     * previously passed to selectTopic.
     */
    override fun isSelectedTopic(id: Int) =
        id in topicPref.getSubTopicsForNonSubsDoneAtLeastOnce()

    override fun observeSubTopics(topicName: String) =
        topicDao.observeSubTopics(topicName)

    override suspend fun getTopicLearnInfo(
        user: User,
        topicId: Int,
        subTopicId: Int
    ): Result<TopicLearnInfo> = withContext(Dispatchers.IO) {
        // Success needs a non-null userTopic; it is stored in the DAO before the Result is built,
        // so a DAO error here is caught and returned as a failure.
        try {
            TopicApi.learn(
                user,
                topicId,
                subTopicId
            )
                ?.let { learnResponse ->
                    learnResponse.userTopic?.let { userTopic ->
                        topicDao.insertUserTopics(
                            arrayOf(
                                UserTopicInfoTable(
                                    topicId = userTopic.topicId,
                                    learnedCount = userTopic.learnedCount,
                                    updatedAt = userTopic.updatedAt
                                )
                            )
                        )
                        Result.success<TopicLearnInfo>(TopicLearnInfo(learnResponse.userTopic))
                    } ?: Result.failure(ApiNoResponseException())
                }
                ?: run { Result.failure(ApiNoResponseException()) }
        } catch (e: Exception) {
            Result.failure(Exception(e))
        }
    }

    /**
     * Each DAO row maps to one TopicInfo; a null DAO result stays null, and an empty one maps to
     * an empty list.
     */
    override suspend fun getTopicInfos(): List<TopicInfo>? = withContext(Dispatchers.IO) {
        topicDao.getTopics()?.map { table ->
            TopicInfo(
                table.topicName,
                table.description,
                subTopicCount = table.subTopicCount,
                itemCount = table.itemCount
            )
        }
    }
}
