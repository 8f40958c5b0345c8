/*
 * Signs up a fresh user against AppServer and walks one word bookmark through its whole life.
 * Adding "coffee" counts one word. Adding it again is rejected. Listing shows only the first
 * bookmark's id. After deletion the word list is empty.
 */
package com.jalnelia.mangolingo.rest

import android.app.Application
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import exception.UnprocessableEntityException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import java.util.UUID

/** Bookmarks through the real Retrofit client against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkApiTest {
    @Test
    fun bookmarkIsAddedListedAndDeleted() = runBlocking {
        AppServer.startForApp()
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val user = User(r.id, r.nickname, r.sessionToken, r.email)
        // addBookmark returns a pair of the added bookmark and the updated counts; !! fails the
        // test if it returns null.
        val (added, info) = BookmarkApi.addBookmark(user, BookmarkType.Word, "coffee")!!
        assertEquals(1, info.wordCount)
        // The same word twice is refused with UnprocessableEntityException, not stored twice.
        val duplicate = runCatching { BookmarkApi.addBookmark(user, BookmarkType.Word, "coffee") }.exceptionOrNull()
        assertTrue("$duplicate", duplicate is UnprocessableEntityException)
        val words = BookmarkApi.getUserBookmarkList(user, BookmarkType.All)!!.words!!
        // Exactly one id, and it is the first add's, so the refused duplicate left no row.
        assertEquals(listOf(added.words!![0].bookmarkId), words.map { it.bookmarkId })
        BookmarkApi.deleteBookmark(user, BookmarkType.Word, words[0].bookmarkId)
        // After deleting, the words list is still present, just empty.
        assertEquals(0, BookmarkApi.getUserBookmarkList(user, BookmarkType.All)!!.words!!.size)
    }
}
