/*
 * Wraps the repository's upsert so that the board counts are sent for the user only when the
 * filtered board list has actually changed. The list is read before and after the upsert, and the
 * two reads are compared. When they differ, it counts the boards that are checked but not
 * complete, the boards that are complete, and all boards. These counts go to save, which is called
 * again for as long as its result reports no API response.
 */
package com.jalnelia.mangolingo.repositories

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.db.waitForRetry

suspend fun WelbeVelRepository.upsertWelbeVelData(data: WelbeVelData, user: User) {

    // CompleteLevelTest boards whose data sets addWelbeVel false are left out; boards with null
    // data stay.
    suspend fun getStudyBoards(): List<WelbeVelData> {
        return getWelbeVelList().orEmpty().filter {
            // Only CompleteLevelTest boards with data are parsed, so malformed JSON in one of them
            // makes fromJson throw out of the whole call.
            !(it.type == WelbeVelType.CompleteLevelTest && it.data != null && !gson.fromJson(
                it.data,
                CompleteLevelTestData::class.java
            ).addWelbeVel)
        }
    }

    val old = getStudyBoards()

    upsertWelbeVelData(data)

    val new = getStudyBoards()

    if (old != new) {//새로운 스터디 보드 작업이 있었음을 확인하고 아래 정보 전송

        // For example, boards that are checked and incomplete, complete, and unchecked and
        // incomplete give counted 1, completed 1 and total 3.
        val counted = new.count { it.checked && !it.type.isComplete }
        val completed = new.count { it.type.isComplete }
        val total = new.size

        if (!(total == 0 || counted + completed == 0)) {

            if (total == 1 && counted == 1 && completed == 0) {
                //e 로그 추가
                runCatching {
                    // runCatching stops a Crashlytics failure here from skipping the save that
                    // follows.
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("oldList", old.map { it.type }.joinToString(","))
                        setCustomKey("newList", new.map { it.type }.joinToString(","))
                        recordException(Exception("complete/added/total is 1/0/1"))
                    }
                }
            }

            // retry while the API gives no response
            while (true) {
                val saveWelbeVelResult = save(user, counted, completed, total)
                val noResponse = saveWelbeVelResult.hasApiNoResponseException()
                waitForRetry(noResponse)
                if (!noResponse) break
            }

        }
    }
}
