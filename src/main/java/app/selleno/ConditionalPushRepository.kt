/*
 * Keeps conditional push records in a DAO and runs every database step on the IO dispatcher.
 * Inserts and deletes go through job objects that receive this repository. Refreshing type A
 * deletes the stored type A records and then inserts a new one. Types E and B parse each stored
 * record's JSON data and insert only when none holds the same sub-topic id or lesson index. The
 * list read copies each stored row into a new record.
 */
package app.selleno

import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.ConditionalPushDao
import com.jalnelia.mangolingo.db.SelleNo
import com.jalnelia.mangolingo.db.SelleNoType
import com.jalnelia.mangolingo.repositories.push.condition.TypeLessonData
import com.jalnelia.mangolingo.repositories.push.condition.TypeTopicData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConditionalPushRepository(
    private val conditionalPushDao: ConditionalPushDao,
) : ConditionalPushSource {

    fun getDao() = conditionalPushDao

    /**
     * Used by the three update methods, which create the entity and leave storing it to an add
     * job.
     */
    private suspend fun insertCondition(entity: SelleNo) {
        withContext(Dispatchers.IO) {
            AddConditionalPushJob(entity, this@ConditionalPushRepository).run()
        }
    }

    suspend fun delete(id: Int) = withContext(Dispatchers.IO) {
        DeleteConditionalPushByIdJob(this@ConditionalPushRepository, id).run()
    }

    override suspend fun updateTypeA() {
        withContext(Dispatchers.IO) {
            // The delete runs to completion before the insert below, so the new type A record is
            // not removed by it.
            withContext(Dispatchers.IO){
                DeleteConditionalPushByTypeJob(this@ConditionalPushRepository, SelleNoType.TYPE_A).run()
            }

            val entity = SelleNo(type = SelleNoType.TYPE_A)
            insertCondition(entity)
        }
    }

    override suspend fun updateTypeE(subTopicId: Int, name: String) {
        withContext(Dispatchers.IO) {
            // Skip when a condition for this sub-topic is already stored
            val type = SelleNoType.TYPE_E.also {
                // A null list from the DAO makes the check false, so the insert goes ahead; a
                // stored subTopicId of 7 with a call for 7 returns from the whole block.
                if(conditionalPushDao.getPushConditionsByType(it)?.any { condition ->
                        gson.fromJson(condition.data, TypeTopicData::class.java).subTopicId == subTopicId
                    } == true) return@withContext
            }
            val entity = SelleNo(
                type = type,
                data = TypeTopicData(subTopicId, name).toString()
            )
            insertCondition(entity)
        }
    }

    override suspend fun updateTypeB(index: Int, name: String) {
        withContext(Dispatchers.IO) {
            // Skip when a condition for this lesson is already stored
            val type = SelleNoType.TYPE_B.also {
                // Same rule as type E, matched on lesson index instead.
                if(conditionalPushDao.getPushConditionsByType(it)?.any { condition ->
                        gson.fromJson(condition.data, TypeLessonData::class.java).index == index
                    } == true) return@withContext
            }
            val entity = SelleNo(
                type = type,
                data = TypeLessonData(index, name).toString()
            )
            insertCondition(entity)
        }
    }

    /**
     * The result is always success; an exception from the DAO propagates instead of becoming a
     * failure.
     */
    suspend fun getList() = withContext(Dispatchers.IO) {
        Result.success(
            conditionalPushDao.getAllPushConditions().map { SelleNo(it.id, it.type, it.timeStampMs, it.data) }
        )
    }
}
