/*
 * Room DAO for the user_subscribe table. upsert replaces a row on a key conflict, deleteAll clears
 * the table, and findByUserId returns at most one row for a user id, or null when no row matches.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.user.UserSubscribeTable

@Dao
abstract class UserSubscribeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsert(userSubscribeTable: UserSubscribeTable)
    @Query("DELETE FROM user_subscribe")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM user_subscribe WHERE user_id=:userId ORDER BY user_id ASC LIMIT 1")
    abstract suspend fun findByUserId(userId: String): UserSubscribeTable?
}
