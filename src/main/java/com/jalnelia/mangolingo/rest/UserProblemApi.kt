/*
 * Wraps the shared API service's problem endpoints in suspend calls that run on the IO dispatcher,
 * sending the user's session token and id with a fixed version of 268. The two fetch calls unwrap
 * one named field from the JSON result with the shared gson instance. They throw
 * ApiNoResponseException when the result is null or lacks that field.
 */
package com.jalnelia.mangolingo.rest

import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.ProblemInfoResponse
import com.jalnelia.mangolingo.repositories.user.problem.UserProblemInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserProblemApi {
    private val service = allApiService

    suspend fun getUserProblem(
        user: User,
        problemId: Int,
        problemType: String
    ): ProblemInfoResponse = withContext(Dispatchers.IO) {
        val result = service.getProblem(
            problemId = problemId,
            sessionToken = user.sessionToken,
            id = user.id,
            version = 268,
            lang = problemType
        )

        if (result != null && result.has("problem")) {
            // Only the "problem" object is deserialized, and any other top-level fields in the
            // response are ignored.
            return@withContext gson.fromJson(result.get("problem"), ProblemInfoResponse::class.java)
        } else {
            throw ApiNoResponseException()
        }
    }

    suspend fun getUserProblemList(user: User): List<UserProblemInfoResponse> =
        withContext(Dispatchers.IO) {
            val result = service.getUserProblems(
                sessionToken = user.sessionToken,
                id = user.id,
                version = 268
            )
            if (result != null && result.has("user_problem_list")) {
                // The anonymous TypeToken subclass keeps the generic element type that a plain
                // class literal would lose to erasure, so gson builds UserProblemInfoResponse
                // items.
                val type = object : TypeToken<ArrayList<UserProblemInfoResponse>>() {}.type
                return@withContext gson.fromJson<ArrayList<UserProblemInfoResponse>>(
                    result.get("user_problem_list"),
                    type
                )
            } else {
                throw ApiNoResponseException()
            }
        }

    suspend fun updateUserProblem(
        user: User,
        scenarioLineSrl: Int,
        isCorrect: Boolean
    ) = withContext(Dispatchers.IO) {
        // The scenarioLineSrl argument is sent as problemId, and whatever submitProblemAnswer
        // returns becomes this function's result unchecked.
        service.submitProblemAnswer(
            problemId = scenarioLineSrl,
            sessionToken = user.sessionToken,
            id = user.id,
            answer = isCorrect,
            version = 268
        )
    }
}
