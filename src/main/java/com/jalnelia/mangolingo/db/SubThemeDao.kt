package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.SubThemeTable

@Dao
abstract class SubThemeDao {
    /**
     * REPLACE overwrites rows with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSubThemes(items: List<SubThemeTable>)

    @Query("DELETE FROM sub_theme")
    abstract suspend fun deleteAllSubThemes()

    /**
     * The sub themes saved under one main theme. Gives an empty list when nothing matches.
     */
    @Query("SELECT * FROM sub_theme WHERE main_theme_id = :mainThemeId")
    abstract suspend fun getSubThemes(mainThemeId: Int): List<SubThemeTable>
}
