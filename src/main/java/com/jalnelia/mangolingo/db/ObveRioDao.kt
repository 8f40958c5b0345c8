/*
 * Declares suspending operations that insert, look up, delete and count UserHomeCardTable rows by
 * user id or round.
 */
package com.jalnelia.mangolingo.db

import com.jalnelia.mangolingo.data.table.user.UserHomeCardTable

interface ObveRioDao {

    suspend fun insert(card: UserHomeCardTable)

    suspend fun getByUserIdAndRound(userId: String, round: Int): UserHomeCardTable?

    suspend fun getByUserId(userId: String): UserHomeCardTable?

    suspend fun deleteAll()

    suspend fun deleteByRound(round: Int)

    /**
     * The return type is nullable, so callers must handle a null count.
     */
    suspend fun count(): Int?
}
