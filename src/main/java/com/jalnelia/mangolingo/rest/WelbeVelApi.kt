/*
 * Sends progress checks and saves for the user through the shared API service on the IO
 * dispatcher, turning a null reply into ApiNoResponseException.
 */
package com.jalnelia.mangolingo.rest

import okhttp3.ResponseBody
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStreamReader

object WelbeVelApi {

	private val api: AllApiService = allApiService

	suspend fun check(user: User, percent : Int): Int {
		return withContext(Dispatchers.IO) {
			val i = api.checkWelbeVel(user.sessionToken, user.id, 268, percent)
					?: throw ApiNoResponseException()

			// The body is read as a single JSON integer, and both the body and the reader are
			// closed once it is parsed.
			i.use { body -> InputStreamReader(body.byteStream()).use { gson.fromJson(it, Int::class.java) } }
		}
	}

	/**
	 * The three values go out as the "complete", "added" and "total" queries, in that order.
	 */
	suspend fun save(user: User, levelId: Int, lessonId: Int, count: Int): ResponseBody {
		return withContext(Dispatchers.IO) {
			// The raw body is returned unread, so the caller must close it.
			api.saveWelbeVel(user.sessionToken, user.id, 268, levelId, lessonId, count)
					?: throw ApiNoResponseException()
		}
	}
}
