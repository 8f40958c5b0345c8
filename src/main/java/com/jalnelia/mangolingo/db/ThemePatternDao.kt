/*
 * Room access to the theme_pattern table: inserts one pattern row, replacing any row that
 * conflicts, clears the table, and looks up a single row.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.ThemePatternInfoTable

@Dao
abstract class ThemePatternDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertThemePatternInfo(item: ThemePatternInfoTable)

    @Query("DELETE FROM theme_pattern")
    abstract suspend fun deleteAllThemePatterns()

    /**
     * The subId argument is compared with the id column; the result is null when no row matches.
     */
    @Query("SELECT * FROM theme_pattern WHERE id = :subId")
    abstract suspend fun getThemePatternInfo(subId: Int): ThemePatternInfoTable?
}
