/*
 * Implements the repository over a DAO, with a single converter turning stored rows into
 * LearningResult objects on reads and back into rows on saves. Both lookups switch to the IO
 * dispatcher before querying, while save and clear call the DAO directly.
 */
package app.lesson2

import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.db.LearningResultDao
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timing.BillingUtils

class LearningResultRepositoryImpl(
    private val learningResultDao: LearningResultDao
) : LearningResultRepository {

    /**
     * The same converter instance serves both directions, so reads and saves share one mapping
     * between rows and results.
     */
    private val converter = BillingUtils()

    override suspend fun findLearningResult(lessonType: LessonType, round: Int): LearningResult? =
        withContext(Dispatchers.IO) {
            // The DAO takes round before lesson type. When no row matches, null is returned
            // without calling the converter.
            learningResultDao.findLatestResult(round, lessonType)?.let { converter.toLearningResult(it) }
        }

    override suspend fun findLearningResultBySequence(
        lessonType: LessonType,
        round: Int,
        sequence: Int
    ): LearningResult? = withContext(Dispatchers.IO) {
        learningResultDao.findResult(round, sequence, lessonType)?.let { converter.toLearningResult(it) }
    }

    override suspend fun saveLearningResult(learningResult: LearningResult) {
        learningResultDao.insert(converter.toLearningResultTable(learningResult))
    }

    override suspend fun clearLearningResults() {
        learningResultDao.deleteAll()
    }
}
