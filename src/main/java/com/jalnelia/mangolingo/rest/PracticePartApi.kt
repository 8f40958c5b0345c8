/*
 * Fetches the practice problems for a voc and curriculum and deserializes the problems array into
 * a list of ProblemInfo, using a TypeToken to keep the generic element type.
 */
package com.jalnelia.mangolingo.rest

import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.gson

object PracticePartApi {
    private val api = allApiService

    @Throws(ApiNoResponseException::class)
    suspend fun getPractice(user: User, voc: String, curriculum: String): ArrayList<ProblemInfo>? {
        return try {
            val jsonObject = api.getPracticePart(user.sessionToken, user.id, 268, voc, curriculum)

            // A null reply yields null rather than an error, while a reply without problems throws
            // and, like every failure, is wrapped by the catch below.
            jsonObject?.run {
                if (!has("problems")) throw ApiNoResponseException()
                gson.fromJson(get("problems")!!, object : TypeToken<ArrayList<ProblemInfo>>() {}.type)
            }
        } catch (e: Exception) {
            throw Exception(e)
        }
    }
}
