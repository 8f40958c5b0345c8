/*
 * Fetches PracticeInfo by key and hands PracticeInfo back to the PracticeDao obtained from
 * CardyDB. Each DAO call runs on the IO dispatcher so callers on the main thread are not blocked.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.PracticeDao
import com.jalnelia.mangolingo.db.PracticeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PracticeRepository(context: Context) {
    private val practiceDao: PracticeDao

    /**
     * The DAO is fetched once at construction and reused by both methods.
     */
    init {
        val db = CardyDB.getInstance(context)
        practiceDao = db.practiceDao()
    }

    suspend fun getPracticeInfo(key: String): PracticeInfo = withContext(Dispatchers.IO) {
        practiceDao.getPracticeInfo(key)
    }


    suspend fun setPracticeInfo(info: PracticeInfo) = withContext(Dispatchers.IO) {
        practiceDao.setPracticeInfo(info)
    }
}
