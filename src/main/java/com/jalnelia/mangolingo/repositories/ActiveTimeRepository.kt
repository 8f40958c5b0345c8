/*
 * Keeps per-day active-time records in a local DAO and exchanges them with a remote API, running
 * every DAO and API call on Dispatchers.IO. syncWithServer is the combined path. It first uploads
 * the stored records returned by getListExcludingDate for today's date with false as the second
 * argument. It then downloads the last 14 days and inserts them with true as the fourth
 * ActiveTimeInfo argument. accumulate hands a count straight to the DAO.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import common.app.utils.format.CustomDateFormat
import com.jalnelia.mangolingo.db.ActiveTimeInfo
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.rest.ActiveTimeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class ActiveTimeRepository(context: Context) {
    private val activeTimeDao = CardyDB.getDatabase(context).getActiveTimeDao()

    suspend fun getActiveTimeListFromDB(): ActiveTimeListResult {
        val list = withContext(Dispatchers.IO) {
            activeTimeDao.getActiveTimeList()
        }
        // Success needs at least one non-null entry, so an empty or all-null list becomes a
        // failure with DBNoDataException. A successful list is passed on unchanged and may still
        // contain nulls.
        val result = list.any { it != null }
        return if (result) {
            ActiveTimeListResult(true, list)
        } else {
            ActiveTimeListResult(
                false, mutableListOf(), DBNoDataException()
            )
        }
    }

    suspend fun saveToServer(date: String, user: User) {
        withContext(Dispatchers.IO) {
            activeTimeDao
                .getListExcludingDate(date, false)
                .forEach {
                    // Null rows are skipped, and each record is sent in its own API call whose
                    // result is not checked.
                    it?.let { info ->
                        ActiveTimeApi.save(
                            user,
                            info.date,
                            info.dayOfWeek,
                            info.seconds,
                        )
                    }
                }
        }
    }

    suspend fun accumulate(count: Int) {
        withContext(Dispatchers.IO) {
            activeTimeDao.accumulate(count)
        }
    }

    suspend fun getActiveTimeListFromServer(user: User) {
        withContext(Dispatchers.IO) {
            // Range covers the last 14 days, today included
            val today = Calendar.getInstance()
            today.add(Calendar.DAY_OF_YEAR, 0)
            val days13Before = Calendar.getInstance()
            // With the 20th as today, this gives the 7th, so the range spans 14 days including
            // both ends.
            days13Before.add(Calendar.DAY_OF_YEAR, -13)
            val fromStamp = CustomDateFormat.format(days13Before.time)
            val toStamp = CustomDateFormat.format(today.time)

            val result = ActiveTimeApi.list(user, fromStamp, toStamp)
            if (result.successWithResult()) {
                // A successful response with a null body ends the block without writing to the
                // DAO.
                val list = result.result ?: return@withContext
                val serverList = mutableListOf<ActiveTimeInfo>()
                list.forEach { activeTimeInfo ->
                    activeTimeInfo?.let {
                        // Each non-null server record is copied with true as its fourth argument,
                        // unlike the false used when selecting records to upload.
                        serverList.add(
                            ActiveTimeInfo(
                                it.date,
                                it.dayOfWeek,
                                it.seconds,
                                true
                            )
                        )
                    }
                }
                activeTimeDao.insertAll(serverList)
            }
        }
    }

    suspend fun syncWithServer(user: User) {
        withContext(Dispatchers.IO) {
            val today = CustomDateFormat.format(Calendar.getInstance().time)
            // The upload runs before the download, and both nested calls re-enter Dispatchers.IO,
            // which is already the current context.
            saveToServer(today, user)
            getActiveTimeListFromServer(user)
        }
    }
}
