/*
 * Declares suspend bulk insertion of preference rows, plus reading or deleting every row that
 * matches a userId.
 */
package com.jalnelia.mangolingo.db

import com.jalnelia.mangolingo.data.table.user.UserPrefTable

abstract class UserPrefDao {
    abstract suspend fun insertAll(userPrefs: Array<UserPrefTable>)

    abstract suspend fun deleteByUserId(userId: String)

    abstract suspend fun getAllByUserId(userId: String): List<UserPrefTable>
}
