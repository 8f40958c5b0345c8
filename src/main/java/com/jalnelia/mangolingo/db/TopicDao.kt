/*
 * Room access for cached topic data held in four tables: topics, sub topics, the user's topic
 * progress and popular topics. setTopicList replaces all four inside one transaction, first
 * clearing them and then inserting rows from a TopicListInfo response one at a time. Suspend reads
 * return a one-off list, while the LiveData reads re-emit when the queried tables change. Reads
 * use LEFT JOINs, so a row with no matching partner still comes back, with null partner fields.
 */
package com.jalnelia.mangolingo.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicListInfo
import com.jalnelia.mangolingo.data.entity.topic.UserTopicInfo
import com.jalnelia.mangolingo.data.table.SubTopicInfoTable
import com.jalnelia.mangolingo.data.table.TopicInfoTable
import com.jalnelia.mangolingo.data.table.user.UserTopicInfoTable

@Dao
abstract class TopicDao {
    /**
     * IGNORE keeps the existing row when a key clashes, so a duplicate in a response is dropped
     * instead of failing the surrounding transaction.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertTopics(topics: Array<TopicInfoTable>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertSubTopics(subTopics: Array<SubTopicInfoTable>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertUserTopics(userTopics: Array<UserTopicInfoTable>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertPopularTopics(popularTopics: Array<PopularTopicInfoTable>)

    @Query("DELETE FROM topic_table")
    abstract suspend fun deleteAllTopics()

    @Query("DELETE FROM sub_topic_table")
    abstract suspend fun deleteAllSubTopics()

    @Query("DELETE FROM user_topic_table")
    abstract suspend fun deleteAllUserTopics()

    @Query("DELETE FROM popular_topic_table")
    abstract suspend fun deleteAllPopularTopics()

    @Query("DELETE FROM topic_table WHERE id = :id")
    abstract suspend fun deleteTopicById(id: Int)

    @Query("SELECT * FROM topic_table")
    abstract suspend fun getTopics(): List<TopicInfoTable>

    /**
     * Lists the user's topics newest first; a progress row whose topic_id has no topic still
     * appears, with null name, description and counts.
     */
    @Query(
        "SELECT " +
                "u.topic_id AS topicId, u.learned_count AS learnedCount, u.updated_at AS updatedAt, " +
                "t.topic_name AS topicName, t.description AS description, " +
                "t.sub_topic_count AS subTopicCount, t.item_count AS itemCount " +
                "FROM user_topic_table u " +
                "LEFT JOIN topic_table t ON u.topic_id = t.id " +
                "ORDER BY u.updated_at DESC"
    )
    abstract suspend fun getUserTopics(): List<UserTopicInfo>

    @Query(
        "SELECT " +
                "u.topic_id AS topicId, u.learned_count AS learnedCount, u.updated_at AS updatedAt, " +
                "t.topic_name AS topicName, t.description AS description, " +
                "t.sub_topic_count AS subTopicCount, t.item_count AS itemCount " +
                "FROM user_topic_table u " +
                "LEFT JOIN topic_table t ON u.topic_id = t.id " +
                "ORDER BY u.updated_at DESC"
    )
    /**
     * This uses the same SQL as getUserTopics, so an edit to one query needs copying to the other.
     */
    abstract fun observeUserTopics(): LiveData<List<UserTopicInfo>>

    /**
     * Returns the sub topics of one topic in the order setTopicList assigned. Each is joined to
     * the user's progress on the parent topic, so all of them share one learned count and last
     * learn time, or nulls when there is no progress row.
     */
    @Query(
        "SELECT " +
                "s.topic_id AS topicId, s.topic_name AS topicName, s.sub_topic_name AS subTopicName, " +
                "s.description AS description, s.item_count AS itemCount, " +
                "u.learned_count AS userLearnCount, u.updated_at AS lastLearnAt " +
                "FROM sub_topic_table s " +
                "LEFT JOIN user_topic_table u ON s.topic_id = u.topic_id " +
                "WHERE s.topic_id = :topicId " +
                "ORDER BY s.order_index ASC"
    )
    abstract fun observeSubTopics(topicId: String): LiveData<List<SubTopicInfo>>

    @Query(
        """
        SELECT
            s.topic_id AS topicId, s.topic_name AS topicName, s.sub_topic_name AS subTopicName,
            s.description AS description, s.item_count AS itemCount,
            u.learned_count AS userLearnCount, u.updated_at AS lastLearnAt
        FROM sub_topic_table s
        LEFT JOIN user_topic_table u ON s.topic_id = u.topic_id
        WHERE s.topic_id = :id 
        ORDER BY s.order_index ASC
        LIMIT 1
        """
    )
    /**
     * Returns only the first sub topic by order_index for the given topic id, or null when there
     * is none.
     */
    abstract suspend fun getSubTopic(id: Int): SubTopicInfo?

    @Transaction
    open suspend fun setTopicList(response: TopicListInfo) {
        // Clearing first makes the call a full replace, and because the method is a @Transaction,
        // readers never see the tables half rebuilt.
        deleteAll()

        // Running order over the sub topics of all topics
        var orderIndex = 0
        response.topics?.forEach { topic ->
            val topicName = topic.topicName
            insertTopics(
                arrayOf(
                    TopicInfoTable(
                        topicName = topic.topicName,
                        description = topic.description.orEmpty(),
                        subTopicCount = topic.subTopicCount,
                        itemCount = topic.itemCount
                    )
                )
            )

            // orderIndex is not reset per topic. Two topics with two and three sub topics get
            // orders 0 and 1, then 2, 3 and 4, which still sorts correctly within each topic.
            topic.subTopicList?.forEach { sub ->
                if (sub == null) return@forEach
                insertSubTopics(
                    arrayOf(
                        SubTopicInfoTable(
                            topicId = sub.topicId,
                            topicName = topicName,
                            subTopicName = sub.subTopicName.orEmpty(),
                            description = sub.description.orEmpty(),
                            itemCount = sub.itemCount,
                            order = orderIndex++
                        )
                    )
                )
            }
        }

        // Null entries are skipped, as are null popular entries below; a null list leaves its
        // table empty.
        response.userTopics?.forEach { user ->
            if (user == null) return@forEach
            insertUserTopics(
                arrayOf(
                    UserTopicInfoTable(
                        topicId = user.topicId,
                        learnedCount = user.learnedCount,
                        updatedAt = user.updatedAt
                    )
                )
            )
        }

        response.popularTopics?.forEach { popular ->
            if (popular == null) return@forEach
            insertPopularTopics(
                arrayOf(
                    PopularTopicInfoTable(
                        topicId = popular.topicId,
                        visitCount = popular.visitCount
                    )
                )
            )
        }
    }

    /**
     * Inside setTopicList these deletes share its transaction; when called directly, each delete
     * commits on its own.
     */
    open suspend fun deleteAll() {
        deleteAllTopics()
        deleteAllSubTopics()
        deleteAllUserTopics()
        deleteAllPopularTopics()
    }
}
