/*
 * Loads topic data from the local database and the remote topic API. Every method except learn
 * runs on the IO dispatcher. Results from the remote calls for topic lists and learning progress
 * are written into the local database before they are returned. Two getTopicList overloads exist:
 * one with a key and user goes through the API, the one with no arguments reads only the local
 * table.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.jalnelia.mangolingo.data.PopularTopicInfo
import com.jalnelia.mangolingo.data.SubTopicInfo
import com.jalnelia.mangolingo.data.UserTopicInfo
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.TopicInfoTable
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.db.UserTopicInfoTable
import com.jalnelia.mangolingo.rest.TopicApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicRepository(context: Context) {
    /**
     * The DAO comes from the shared CardyDB instance, so every repository reads and writes the
     * same tables.
     */
    private val dao = CardyDB.getInstance(context).topicDao()

    suspend fun getPopularTopicList(): List<PopularTopicInfo> = withContext(Dispatchers.IO) {
        dao.getPopularTopics()
    }

    /**
     * The list is cached locally only when the call succeeded and carried a result. The API result
     * is returned either way, so callers must check success themselves.
     */
    suspend fun getTopicList(key: String, user: User?): TopicListResult = withContext(Dispatchers.IO) {
        val resultRet = TopicApi.topicList(user, key)
        if (resultRet.successWithResult()) {
            dao.insertTopicList(resultRet.result!!)
        }
        resultRet
    }

    suspend fun getSubTopicList(topicKey: String): List<SubTopicInfo> = withContext(Dispatchers.IO) {
        dao.getSubTopicsByTopic(topicKey)
    }

    suspend fun getTopicList(): List<TopicInfoTable> = withContext(Dispatchers.IO) {
        dao.getTopicInfoList()
    }

    suspend fun getSubTopic(mission_id: Int): SubTopicInfo = withContext(Dispatchers.IO) {
        dao.getSubTopic(mission_id)
    }

    /**
     * A missing order is returned as 0 rather than null.
     */
    suspend fun getSubTopicOrder(mission_id: Int): Int = withContext(Dispatchers.IO) {
        dao.getSubTopicOrder(mission_id) ?: 0
    }

    suspend fun getUserTopicList(): List<UserTopicInfo> = withContext(Dispatchers.IO) {
        dao.getUserTopics()
    }

    /**
     * There is no withContext here, so the API call and the insert run on the caller's dispatcher.
     * Progress is stored only when the response carries a userTopic.
     */
    suspend fun learn(user: User?, topicId: Int, topicItemId: Int): TopicLearnResult {
        val result = TopicApi.learn(user, topicId, topicItemId)
        result.result?.userTopic?.let {
            dao.insertUserTopics(
                UserTopicInfoTable(
                    topic_id = it.topicId,
                    learned_count = it.learnedCount,
                    updated_at = it.updatedAt
                )
            )
        }
        return result
    }

    /**
     * The local progress for topicItemId is reset whatever the API returns, and that API result is
     * passed back unchanged.
     */
    suspend fun reset(user: User?, topicItemId: Int): RepositoryResult<Nothing> = withContext(Dispatchers.IO) {
        val result = TopicApi.reset(user, topicItemId)
        dao.resetUserTopic(topicItemId)
        result
    }
}
