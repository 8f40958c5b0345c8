/*
 * Fetches a practice part's problems from the network on the IO dispatcher and reports the outcome
 * as a Result. The DAO and mapper are public so this package's extension functions can read and
 * write stored practice info.
 */
package repositories.practice

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.PracticeDao
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.PracticePartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timing.BillingUtils

class PracticeRepository(
    val practiceInfoDao: PracticeDao
) : PracticeSource {

    val mapper = BillingUtils()

    override suspend fun requestPractice(
        user: User,
        partKey: String,
        sessionKey: String
    ): Result<ArrayList<ProblemInfo>> = withContext(Dispatchers.IO) {
        try {
            // A null response becomes a failure carrying ApiNoResponseException.
            PracticePartApi.getPractice(user, partKey, sessionKey)?.let { Result.success(it) }
                ?: Result.failure(ApiNoResponseException())
        } catch (e: Exception) {
            // Any exception is wrapped as the cause of a new Throwable.
            Result.failure(Throwable(e))
        }
    }
}
