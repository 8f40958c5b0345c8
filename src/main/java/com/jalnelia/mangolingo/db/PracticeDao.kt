/*
 * Room access to practice_info. Inserts replace a row that clashes on a key, lookups go by
 * themeId, and deleteAll empties the table.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.PracticeInfoTable

@Dao
abstract class PracticeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(practiceInfo: PracticeInfoTable)

    /**
     * Returns null when no row has this themeId.
     */
    @Query("SELECT * FROM practice_info WHERE themeId = :id")
    abstract suspend fun getPracticeInfo(id: String): PracticeInfoTable?

    @Query("DELETE FROM practice_info")
    abstract suspend fun deleteAll()
}
