/*
 * A fresh account is made before each test. Finishing lesson 1 must score 100 with medal 3 and
 * raise theme 1's completed patterns to 1. Starting lesson 4 without a subscription must throw
 * NoSubscribeException.
 */
package com.jalnelia.mangolingo.rest

import android.app.Application
import app.subscription.NoSubscribeException
import com.jalnelia.mangolingo.data.entity.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import java.util.UUID

/** Lessons through the real Retrofit client against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonApiTest {
    /**
     * Set in signUp before each test; the tests must not run without it.
     */
    private lateinit var user: User

    @Before
    fun signUp() = runBlocking {
        AppServer.startForApp()
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        user = User(r.id, r.nickname, r.sessionToken, r.email)
    }

    @Test
    fun finishingALessonRaisesThemeProgress() = runBlocking {
        val (lesson, _) = LessonApi.start(user, 1, "en")
        val ids = lesson.problems!!.map { it.id }
        // Every problem id goes in the first list and the other five lists are empty; with that
        // input the expected score is 100.
        val result = LessonApi.finish(user, lesson.id, ids, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        assertEquals(100, result.lessonFinishInfo.score)
        assertEquals(3, result.lessonFinishInfo.medal)
        // The theme is read again after finish, so the count reflects the finished lesson.
        val theme = ThemeApi(allApiService).getMainThemeInfo(user).themes.first { it.id == 1 }
        assertEquals(1, theme.patternCount.completedPattern)
    }

    @Test
    fun premiumLessonWithoutSubscriptionThrowsNoSubscribe() = runBlocking {
        val error = runCatching { LessonApi.start(user, 4, "en") }.exceptionOrNull()
        // runCatching keeps the error for the type check, and the message prints whatever was
        // thrown.
        assertTrue("$error", error is NoSubscribeException)
    }
}
