package com.jalnelia.mangolingo.db

import com.jalnelia.mangolingo.data.table.user.UserLevelTable

abstract class UserLevelDao {
    abstract suspend fun getFirst(): UserLevelTable?

    abstract suspend fun getLatest(): UserLevelTable?

    abstract suspend fun insert(userLevel: UserLevelTable)

    abstract suspend fun deleteByUpdatedAt(updatedAt: Array<String>)

    abstract suspend fun deleteAll()

    /**
     * Deletes every row older than the one getLatest returns (the most recent previous level), so
     * the newest two rows stay; does nothing with fewer than two rows.
     */
    suspend fun trim() {
        getLatest()?.let { deleteByUpdatedAt(arrayOf(it.updatedAt)) }
    }
}
