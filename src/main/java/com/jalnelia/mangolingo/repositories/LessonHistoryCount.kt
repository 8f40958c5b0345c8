/*
 * Gets the lesson history count on the IO dispatcher. getHistoryCount prefers the total cached in
 * LessonStatusPref, while getHistoryCountFromServerForce retries the server and writes its total
 * into that cache, which later getHistoryCount calls then read.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.db.delayIfNoResponse
import com.jalnelia.mangolingo.db.getLocalHistoryCount
import com.jalnelia.mangolingo.prefs.LessonStatusPref
import com.jalnelia.mangolingo.rest.LessonApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getHistoryCount(repository: LessonRepository, context: Context, user: User): Int = withContext(Dispatchers.IO) {
    var count = 0
    val resultCount = LessonStatusPref.getLessonHistoryCounts(context)
    // A cached value of 0 counts as absent, so a real total of 0 still falls back to the local
    // repository count.
    if (resultCount > 0)
        count = resultCount
    else
        count = repository.getLocalHistoryCount(user, context)
    count
}

// Keeps asking the server until it responds, then caches the total count.
suspend fun getHistoryCountFromServerForce(user: User, context: Context): Int = withContext(Dispatchers.IO) {
    var historyCount = 0
    var isNoResponse = false
    do {
        val historyCountResult = LessonApi.getHistoryCount(user)
        isNoResponse = historyCountResult.hasApiNoResponseException()
        delayIfNoResponse(isNoResponse)
        if (!isNoResponse) {
            // A missing result becomes 0, and that 0 is still cached.
            historyCount = historyCountResult.result?.totalCount ?: 0
            LessonStatusPref.setLessonHistoryCounts(context, historyCount)
        }
    } while (isNoResponse)

    historyCount
}
