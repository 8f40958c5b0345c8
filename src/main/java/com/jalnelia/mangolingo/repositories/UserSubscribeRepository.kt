/*
 * Keeps a user's subscription record in a local DAO in step with the server. Each call runs on the
 * IO dispatcher, and successful server calls write into the database. getSubscribeInfo reads the
 * cache first and asks the server only when the cached result lacks a subscription or is
 * auto-renewing past its end time.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.db.UserSubscribeDao
import com.jalnelia.mangolingo.db.waitForRetry
import com.jalnelia.mangolingo.rest.UserSubscribeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class UserSubscribeRepository(context: Context) {
    val userSubscribeDao: UserSubscribeDao = CardyDB.open(context).userSubscribeDao()

    suspend fun getSubscribeInfoFromServer(user: User): UserSubscribeResult = withContext(Dispatchers.IO) {
        val serverResult = UserSubscribeApi.requestCurrentSubscribe(user)
        if (serverResult.success) {
            // A success with no subscription still stores a default UserSubscribe for the user's
            // id.
            val subscribe = serverResult.result ?: UserSubscribe(user.id)
            userSubscribeDao.set(subscribe)
        }

        return@withContext serverResult
    }

    suspend fun getSubscribeInfoFromDB(user: User): UserSubscribeResult = withContext(Dispatchers.IO) {
        val subscribe = userSubscribeDao.get(user.id)
        if (subscribe != null) {
            return@withContext UserSubscribeResult(true, subscribe)
        } else {
            // A missing row is reported as expired, and getSubscribeInfo returns this result
            // without asking the server.
            return@withContext UserSubscribeResult(false, exception = SubscribeExpiredException())
        }
    }

    suspend fun requestAddSubscribe(user: User): UserSubscribeResult = withContext(Dispatchers.IO) {
        val result = UserSubscribeApi.addSubscribe(user)
        if (result.success) {
            // A success with no result leaves the database unchanged.
            result.result?.let {
                userSubscribeDao.set(it)
            }
        }
        return@withContext result
    }

    suspend fun requestResetSubscribe(user: User): UserSubscribeResult = withContext(Dispatchers.IO) {
        val result = UserSubscribeApi.reset(user)
        if (result.success) {
            // Local data is cleared only after the server accepted the reset.
            userSubscribeDao.reset()
        }
        return@withContext result
    }
}

suspend fun getSubscribeInfo(repository: UserSubscribeRepository, user: User): UserSubscribeResult = withContext(Dispatchers.IO) {
    val result = repository.getSubscribeInfoFromDB(user)

    // Asks the server again for as long as it gives no response
    val retryServer: suspend () -> UserSubscribeResult = {
        var serverResult: UserSubscribeResult
        do {
            // The loop has no attempt cap and repeats until the reply is anything other than
            // no-response.
            serverResult = repository.getSubscribeInfoFromServer(user)
            val noResponse = serverResult.hasApiNoResponseException()
            waitForRetry(noResponse)
        } while (noResponse)
        serverResult
    }

    if (result.hasException()) {
        return@withContext result
    } else if (!result.successWithResult()) {
        return@withContext retryServer()
    } else if (result.result!!.autoRenewing) {
        val currentTime = Date().time
        val subscribedTime = result.result!!.endTimeStampMs
        // For example, with endTimeStampMs 1000 and a current time of 1500, the server is asked
        // again. A record that is not auto-renewing is returned from the cache even after its end
        // time.
        if (currentTime > subscribedTime) {
            return@withContext retryServer()
        }
    }

    result
}
