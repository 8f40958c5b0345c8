/*
 * Signs up and logs in through AccountApi over HTTP against AppServer, which is started before
 * each test. Login must return the same account id with a new session token, and ThemeApi must
 * accept that token. A malformed token and a token for an address that has no account must both
 * fail with AccountPendingState.
 */
package com.jalnelia.mangolingo.rest

import android.app.Application
import app.user.AccountPendingState
import com.jalnelia.mangolingo.data.entity.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import java.util.UUID

/** Sign-up and login through the real Retrofit client against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountApiTest {
    @Before
    fun startServer() {
        AppServer.startForApp()
    }

    @Test
    fun signUpThenLoginGivesAWorkingSession() = runBlocking {
        // A random UUID in the address makes a new account on each run, even if the server keeps
        // accounts between tests.
        val token = IdTokens.issue("login${UUID.randomUUID()}@example.com")
        val created = AccountApi.newAccount(token, "Ann")
        val logged = AccountApi.login(token)
        assertEquals(created.id, logged.id)
        assertNotEquals(created.sessionToken, logged.sessionToken)
        // Uses the token from login rather than sign-up; getting three themes shows that this
        // token authorizes requests.
        val theme = ThemeApi(allApiService).getMainThemeInfo(User(logged.id, logged.nickname, logged.sessionToken))
        assertEquals(3, theme.themes.size)
    }

    @Test
    fun loginWithABadTokenOrNoAccountIsRefused() = runBlocking {
        for (token in listOf("not-a-token", IdTokens.issue("nobody${UUID.randomUUID()}@example.com"))) {
            val error = runCatching { AccountApi.login(token) }.exceptionOrNull()
            // The message names the token, so a failure shows which of the two cases went wrong.
            assertTrue("$token: $error", error is AccountPendingState)
        }
    }
}
