package com.jalnelia.mangolingo.rest

import app.subscription.NoSubscribeException
import app.user.AccountPendingState
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import exception.UnprocessableEntityException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer
import server.IdTokens
import java.util.UUID

/** The REST wrappers through the real Retrofit client against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    @Before
    fun startServer() {
        AppServer.startForApp()
    }

    private fun signUp(): User = runBlocking {
        val token = IdTokens.issue("u${UUID.randomUUID()}@example.com")
        val r = AccountApi.newAccount(token, "Ann")
        User(r.id, r.nickname, r.sessionToken, r.email)
    }

    @Test
    fun signUpThenLoginGivesAWorkingSession() = runBlocking {
        val token = IdTokens.issue("login${UUID.randomUUID()}@example.com")
        val created = AccountApi.newAccount(token, "Ann")
        val logged = AccountApi.login(token)
        assertEquals(created.id, logged.id)
        assertNotEquals(created.sessionToken, logged.sessionToken)
        val theme = ThemeApi(allApiService).getMainThemeInfo(User(logged.id, logged.nickname, logged.sessionToken))
        assertEquals(3, theme!!.themes.size)
    }

    @Test
    fun loginWithABadTokenOrNoAccountIsRefused() = runBlocking {
        for (token in listOf("not-a-token", IdTokens.issue("nobody${UUID.randomUUID()}@example.com"))) {
            val error = runCatching { AccountApi.login(token) }.exceptionOrNull()
            assertTrue("$token: $error", error is AccountPendingState)
        }
    }

    @Test
    fun finishingALessonRaisesThemeProgress() = runBlocking {
        val user = signUp()
        val (lesson, _) = LessonApi.start(user, 1, "en")
        val ids = lesson.problems!!.map { it.id }
        val result = LessonApi.finish(user, lesson.id, ids, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        assertEquals(100, result.lessonFinishInfo.score)
        assertEquals(3, result.lessonFinishInfo.medal)
        val theme = ThemeApi(allApiService).getMainThemeInfo(user)!!.themes.first { it.id == 1 }
        assertEquals(1, theme.patternCount.completedPattern)
    }

    @Test
    fun premiumLessonWithoutSubscriptionThrowsNoSubscribe() = runBlocking {
        val error = runCatching { LessonApi.start(signUp(), 4, "en") }.exceptionOrNull()
        assertTrue("$error", error is NoSubscribeException)
    }

    @Test
    fun bookmarkIsAddedListedAndDeleted() = runBlocking {
        val user = signUp()
        val (added, info) = BookmarkApi.addBookmark(user, BookmarkType.Word, "coffee")!!
        assertEquals(1, info.wordCount)
        val duplicate = runCatching { BookmarkApi.addBookmark(user, BookmarkType.Word, "coffee") }.exceptionOrNull()
        assertTrue("$duplicate", duplicate is UnprocessableEntityException)
        val words = BookmarkApi.getUserBookmarkList(user, BookmarkType.All)!!.words!!
        assertEquals(listOf("coffee"), words.map { it.word })
        BookmarkApi.deleteBookmark(user, BookmarkType.Word, words[0].bookmarkId)
        assertEquals(0, BookmarkApi.getUserBookmarkList(user, BookmarkType.All)!!.words!!.size)
        assertEquals(added.words!![0].bookmarkId, words[0].bookmarkId)
    }
}
