/*
 * Fetches a user's problems from the remote problem API and keeps the last successfully loaded
 * list in memory, sorted by update time. Each network call returns a Result:
 * ApiNoResponseException passes through unchanged, and any other throwable is wrapped in a plain
 * Exception. The recommendation method reloads that list first. It then picks the lesson part that
 * has the most problems whose latest answer was wrong. userProblemInfos and userProblemsLoaded are
 * state shared by this singleton and rewritten on every list load.
 */
package app.userproblem

import android.content.Context
import app.mapper.LessonHistoryMapper
import app.model.LessonPart
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.data.response.ProblemInfoResponse
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.repositories.user.problem.UserProblemInfoResponse
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.UserProblemApi
import java.util.Locale

internal object UserProblemRepository {

    /**
     * Backing list for userProblems. It is cleared and refilled only after a list request returns,
     * so a failed request leaves the previous contents in place.
     */
    val userProblemInfos = arrayListOf<UserProblemInfo>()
    /**
     * Reads false while a load is in progress and after a failed load. It is true only once the
     * list has been rebuilt and sorted.
     */
    var userProblemsLoaded = false
        private set

    /** The list the last getUserProblemList loaded, most recent first. */
    val userProblems: List<UserProblemInfo> get() = userProblemInfos

    suspend fun getUserProblem(user: User, problemId: Int, code: String): Result<ProblemInfo> {
        return try {
            val response: ProblemInfoResponse = UserProblemApi.getUserProblem(user, problemId, code)
            Result.success(problemInfoMapper.map(response))
        } catch (e: Throwable) {
            // Keeps ApiNoResponseException as it is, so callers can tell a missing response apart
            // from other errors.
            Result.failure((e as? ApiNoResponseException) ?: Exception(e))
        }
    }

    private val problemInfoMapper = LessonHistoryMapper(17)
    suspend fun getUserProblemList(user: User): Result<List<UserProblemInfo>> {
        // Reset before the request, so the flag stays false until this load completes
        // successfully.
        userProblemsLoaded = false
        return try {
            val response: List<UserProblemInfoResponse> = UserProblemApi.getUserProblemList(user)
            run {
                userProblemInfos.clear()
                for (userProblem in response) {
                    val clonedSimpleProblem = userProblem.simpleProblem?.clone()
                    userProblemInfos.add(
                        UserProblemInfo(
                            userProblem.wrongCount,
                            userProblem.answerList,
                            userProblem.updatedAt,
                            clonedSimpleProblem
                        )
                    )
                }
                if (userProblemInfos.size > 1) {
                    userProblemInfos.sortWith(UpdatedAtComparator())
                }
                userProblemsLoaded = true
                // Hands out a toList copy rather than the stored list. This return leaves the
                // whole function from inside run.
                return Result.success(userProblemInfos.toList())
            }
        } catch (e: Throwable) {
            Result.failure((e as? ApiNoResponseException) ?: Exception(e))
        }
    }

    suspend fun updateRecommendedTrainingPart(
        context: Context,
        user: User,
        forceRandom: Boolean
    ): LessonPart {
        // This preference or random part is only the fallback, used when the loaded list contains
        // no wrongly answered problem.
        val nextPart = if (forceRandom) {
            LessonPart.values().random()
        } else {
            VisitPref(context).getRecommendedTrainingPart()
        }
        // Reloads the shared list, so this call also updates userProblems and userProblemsLoaded.
        val result = getUserProblemList(user)
        // onSuccess is inline, so the returns inside it exit this function. If the request fails,
        // execution falls through to the vocabulary default.
        result.onSuccess {
            it?.let {
                if (it.isNotEmpty()) {
                    // Keeps problems whose most recent answer was false. A null or empty answer
                    // list yields null and is dropped.
                    it.filter {
                        it.answerList?.lastOrNull() == false
                    }.takeUnless { it.isEmpty() }?.groupBy {
                        // Null parts form their own group. Each group is then paired as its
                        // lowercased part code and its count.
                        it.simpleProblem?.part
                    }?.map {
                        Pair(
                            it.key?.lowercase(Locale.US),
                            it.value.size
                        )
                    }?.let {
                        // Takes the highest count and picks a random part among ties. For example,
                        // grammar 3, listening 3 and speaking 1 give m = 3 and a random choice
                        // between grammar and listening.
                        val m = it.map { it.second }.maxOrNull()
                        it.filter { (_, value) -> value == m }.takeUnless { it.isEmpty() }?.random()
                            ?.let {
                                // A null part becomes the empty string, which maps to vocabulary.
                                // An unrecognised code throws IllegalArgumentException.
                                val realPart = it.first ?: ""
                                return when (realPart) {
                                    "", LessonPart.PART_VOCABULARY.code -> LessonPart.PART_VOCABULARY

                                    LessonPart.PART_GRAMMAR.code -> LessonPart.PART_GRAMMAR

                                    LessonPart.PART_SPEAKING.code -> LessonPart.PART_SPEAKING

                                    LessonPart.PART_LISTENING.code -> LessonPart.PART_LISTENING

                                    else -> throw IllegalArgumentException("practice part null")
                                }
                            }
                    }
                }
                // Reached when the list is empty or when no problem's latest answer was wrong.
                return nextPart
            }
        }
        // Reached only when the list request failed.
        return LessonPart.PART_VOCABULARY
    }

    suspend fun updateUserProblem(
        user: User,
        problemId: Int,
        isSucceed: Boolean
    ): Result<Unit> {
        return try {
            UserProblemApi.updateUserProblem(user, problemId, isSucceed)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure((e as? ApiNoResponseException) ?: Exception(e))
        }
    }

    // Orders by updatedAt, most recent first.
    internal class UpdatedAtComparator : Comparator<UserProblemInfo> {
        override fun compare(
            userProblemInfo1: UserProblemInfo,
            userProblemInfo2: UserProblemInfo
        ): Int {
            val updatedAt1 = userProblemInfo1.updatedAt
            val updatedAt2 = userProblemInfo2.updatedAt
            // The arguments are swapped to sort in descending order. In this order, compareValues
            // puts a null updatedAt after every non-null one.
            return compareValues(updatedAt2, updatedAt1)
        }
    }
}
