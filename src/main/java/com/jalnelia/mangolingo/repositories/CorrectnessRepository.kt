/*
 * Wraps the correctness DAO from CardyDB so every call runs on Dispatchers.IO and can be awaited
 * from a coroutine. Problems are added with their key lowercased, old ones are pruned by the DAO's
 * rule, and the list query is turned into a CorrectnessResult.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context

import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.CorrectnessInfo
import com.jalnelia.mangolingo.db.DBNoDataException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Locale

class CorrectnessRepository(context: Context) {
    private val dao = CardyDB.get(context).getCorrectness()

    suspend fun addProblem(correctType: Int, problemKey: String, isRemoveTarget: Boolean, displayText: String) {
        withContext(Dispatchers.IO) {
            // Lowercasing in Locale.ROOT makes "Word" and "WORD" one key whatever the device
            // locale is.
            dao.addProblem(correctType, problemKey.lowercase(Locale.ROOT), isRemoveTarget, displayText)
        }
    }

    suspend fun deleteSevenDaysPassedProblems() {
        withContext(Dispatchers.IO) {
            dao.deleteSevenDaysPassedProblems()
        }
    }

    suspend fun getProblemList(): CorrectnessResult {
        val result: List<CorrectnessInfo> = withContext(Dispatchers.IO) {
            dao.getProblemList(null)
        }
        // An empty list is reported as a failed result carrying DBNoDataException, not as a
        // success with no items.
        return if (result.isNotEmpty()) {
            CorrectnessResult(true, result)
        } else {
            CorrectnessResult(e = DBNoDataException())
        }
    }
}
