/*
 * Room access to main_themes. Reads and deletes cover only rows whose type is 'default' or
 * 'event', while inserts replace rows that clash on a key.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.jalnelia.mangolingo.data.table.MainThemeTable

@Dao
abstract class MainThemeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(mainThemes: List<MainThemeTable>)

    /**
     * Sorted by GROUP_PRIORITY ascending; rows of any other type are neither returned here nor
     * removed by deleteAll.
     */
    @Query("SELECT * FROM main_themes WHERE type IN ('default', 'event') ORDER BY GROUP_PRIORITY")
    abstract suspend fun getAll(): List<MainThemeTable>

    @Update
    abstract suspend fun updateAll(mainThemes: List<MainThemeTable>)

    @Query("DELETE FROM main_themes WHERE type IN ('default', 'event')")
    abstract suspend fun deleteAll()
}
