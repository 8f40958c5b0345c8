/*
 * Records per-problem correctness results in Room's problem_table and reads back the recent ones.
 * insertCorrectness packs its arguments into a CorrectnessInfoTable row and hands it to insert.
 * getProblemList loads every row, then filters in memory by comparing each row's parsed updatedAt
 * date with the current time.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.CorrectnessInfoTable
import app.util.daysBetween
import app.util.serverDateFormat
import java.util.Calendar

@Dao
abstract class CorrectnessDao {
    /**
     * With REPLACE, a row whose key conflicts with an existing one overwrites it instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(table: CorrectnessInfoTable)

    @Query("delete from problem_table")
    abstract suspend fun deleteAll()

    @Query("select * from problem_table")
    abstract suspend fun getAll(): List<CorrectnessInfoTable>

    open suspend fun insertCorrectness(id: Int, part: String, correct: Boolean, updatedAt: String) {
        insert(CorrectnessInfoTable(id, part, correct, updatedAt))
    }

    // Keeps only entries updated within the last 7 days; entries with an unparsable date are dropped
    open suspend fun getProblemList(): List<CorrectnessInfoTable> {
        return getAll().filter { entry ->
            val calendar = Calendar.getInstance()
            val date = serverDateFormat.parse(entry.updatedAt) ?: return@filter false
            calendar.time = date
            // A fresh Calendar for each entry supplies the current time as the reference point.
            val today = Calendar.getInstance()
            val diffDay = today.daysBetween(calendar)
            diffDay < 7
        }
    }
}
