/*
 * Contract for loading a practice part's problems for a user and session, returned as a Result.
 */
package repositories.practice

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

interface PracticeSource {
    suspend fun requestPractice(user: User, partKey: String, sessionKey: String): Result<ArrayList<ProblemInfo>>
}
