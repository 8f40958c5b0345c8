/*
 * Wraps the local user table and the account web API, and runs each call on the IO dispatcher.
 * When a login or sign-up succeeds, the returned user is written to the local table. Closing the
 * account and logging out clear that table whatever the server answers. The companion builds
 * profile picture addresses from the signed-in Firebase user and needs no repository instance.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.db.UserEmail
import com.jalnelia.mangolingo.rest.AccountApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository(context: Context) {
    companion object {
        /**
         * Returns null when no one is signed in. Only the providerData entry at index 1 is
         * checked: a facebook.com entry gives one Graph API picture address built from its uid,
         * any other entry gives its own photo first and then the account photo, and with fewer
         * than two entries only the account photo is returned.
         */
        fun getProviderInfo() : Array<String>? {
            val authUser = FirebaseAuth.getInstance().currentUser ?: return null
            val list = authUser.providerData
            if (list.size > 1 && list[1] != null) {
                val userInfo = list[1]!!
                return when (userInfo.providerId) {
                    // Facebook accounts use the Graph API profile picture
                    "facebook.com" -> {
                        val str = "https://graph.facebook.com/${userInfo.uid}/picture?height=500"
                        arrayOf(str)
                    }
                    else ->
                        arrayOf(
                            userInfo.photoUrl.toString(),
                            authUser.photoUrl.toString()
                        )
                }
            }
            return arrayOf(authUser.photoUrl.toString())
        }
    }

    /**
     * The DAO is obtained once, at construction, and the context is not kept.
     */
    private val userDao = CardyDB.getInstance(context).userDao()

    suspend fun getUser(): User? {
        return withContext(Dispatchers.IO) {
            userDao.getUser()
        }
    }

    /**
     * A missing local user is an error: it goes to FirebaseCrashlytics.recordException, then is thrown, so callers never get
     * null.
     */
    suspend fun requireUser(): User {
        // The exception is built before the lookup, so it exists even when a user is found.
        val invalidUserException = InvalidUserException()
        return getUser() ?: run {
            FirebaseCrashlytics.getInstance().recordException(invalidUserException)
            throw invalidUserException
        }
    }

    suspend fun updateEmailToDB(user: User) {
        withContext(Dispatchers.IO) {
            val email = user.email
            // A null or empty email skips the update, so the stored email is left as it was.
            if (!email.isNullOrEmpty()) {
                userDao.updateEmail(UserEmail(user.id, email))
            }
        }
    }

    suspend fun checkDuplicateEmail(email: String): CheckEmailResult {
        return withContext(Dispatchers.IO) {
            AccountApi.checkDuplicateEmail(email)
        }
    }

    suspend fun closeAccount(user: User): RepositoryResult<Void> {
        return withContext(Dispatchers.IO) {
            val closeResult = AccountApi.closeAccount(user)
            // The local rows are deleted whatever closeResult reports, but not when the API call
            // throws.
            userDao.deleteAll()
            closeResult
        }
    }

    suspend fun login(email: String): LoginResult {
        return withContext(Dispatchers.IO) {
            val loginResult = AccountApi.login(email)
            // The `!!` relies on successWithResult() meaning result is non-null, and the local
            // table is left untouched on failure.
            if (loginResult.successWithResult()) {
                userDao.insert(loginResult.result!!)
            }
            loginResult
        }
    }

    suspend fun logout(user: User): RepositoryResult<Void> {
        return withContext(Dispatchers.IO) {
            val logoutResult = AccountApi.logout(user)
            userDao.deleteAll()
            logoutResult
        }
    }

    suspend fun newAccount(email: String, password: String): NewAccountResult {
        return withContext(Dispatchers.IO) {
            val newAccountResult = AccountApi.newAccount(email, password)
            if (newAccountResult.successWithResult()) {
                userDao.insert(newAccountResult.result!!)
            }
            newAccountResult
        }
    }

    /**
     * Only the server is updated here; the local table changes only through updateEmailToDB.
     */
    suspend fun updateEmailToServer(user: User): LoginResult {
        return withContext(Dispatchers.IO) {
            AccountApi.updateEmail(user)
        }
    }

}
