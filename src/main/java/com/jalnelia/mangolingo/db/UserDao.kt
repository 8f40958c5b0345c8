/*
 * Declares suspend access to the stored user; saveUser chains deleteAll and insertUser into one
 * replacement step.
 */
package com.jalnelia.mangolingo.db

import com.jalnelia.mangolingo.data.table.user.UserTable

abstract class UserDao {
    abstract suspend fun getUser(): UserTable?

    abstract suspend fun deleteAll()

    abstract suspend fun updateEmail(email: UserEmail)

    abstract suspend fun updateRealName(name: UserRealName)

    abstract suspend fun insertUser(user: UserTable)

    // Replaces any stored user with the given one.
    open suspend fun saveUser(user: UserTable) {
        // Runs before insertUser, because the reverse order would also erase the new user.
        deleteAll()
        insertUser(user)
    }
}
