/*
 * Room DAO for user_theme that treats the table as holding one current theme. getUserTheme reads
 * the first row by user_id. setUserTheme reuses that row's id, so saving a theme overwrites it
 * instead of adding a row. deleteAll clears the table.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.jalnelia.mangolingo.data.table.user.UserThemeTable

@Dao
abstract class UserThemeDao {

    @Query("SELECT * FROM user_theme ORDER BY user_id ASC LIMIT 1")
    abstract suspend fun getUserTheme(): UserThemeTable?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(table: UserThemeTable)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(table: UserThemeTable)

    @Query("DELETE FROM user_theme")
    abstract suspend fun deleteAll()

    // Updates the stored theme under its existing id, or inserts it when none is stored
    open suspend fun setUserTheme(table: UserThemeTable) {
        // Carries over the stored row's id so the update lands on the existing row. The let block
        // yields Unit, so insert runs only when no row was found.
        getUserTheme()?.let {
            update(table.copy(id = it.id))
        } ?: insert(table)
    }
}
