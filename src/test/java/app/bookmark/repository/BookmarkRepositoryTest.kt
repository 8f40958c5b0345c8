/*
 * Runs a word bookmark through `BookmarkRepository` against the local test server and a real Room
 * database. The repository also takes the app's `VisitPref` and a menu-update source built on the
 * same database. A fresh account is created first, and then add, list, count and delete are
 * checked in order on that account.
 */
package app.bookmark.repository

import android.app.Application
import app.db.CardyDatabaseFactory
import app.menu.update.MenuUpdateInfoDataSourceImpl
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.rest.AccountApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import java.util.UUID

/** A bookmark saved through the repository reaches the server, shows in the local list and is deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkRepositoryTest {
    @Test
    fun wordBookmarkIsSavedListedAndDeleted() = runBlocking {
        // The account and bookmark calls below go to this local server.
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val repository = BookmarkRepository(db.bookmarkDao(), VisitPref(app), MenuUpdateInfoDataSourceImpl(db.menuUpdateInfoDao()))
        // A random email makes every run create a new account, so no bookmarks from earlier runs
        // are counted.
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val user = User(r.id, r.nickname, r.sessionToken, r.email)

        // `addBookmark` returns a pair: the added bookmark and the user's bookmark info. After
        // this first save, the word count is 1.
        val (added, info) = repository.addBookmark(user, BookmarkType.Word, 0, "coffee", Word("coffee"), null).getOrThrow()
        assertEquals(1, info.wordCount)
        val saved = repository.getBookmarksByTypes(listOf(BookmarkType.Word))
        assertEquals(listOf(added.words!![0].bookmarkId), saved.map { it.bookmarkId })
        // `BookmarkType.All` counts bookmarks of every type, which here is the single word.
        assertEquals(1, repository.countByTypes(arrayOf(BookmarkType.All)))

        repository.deleteBookmark(user, BookmarkType.Word, saved[0].bookmarkId).getOrThrow()
        assertTrue(repository.getBookmarksByTypes(listOf(BookmarkType.All)).isEmpty())
        // The info is read again after the delete and must drop back to 0.
        assertEquals(0, repository.getUserBookmarkInfo().getOrThrow().wordCount)
        db.close()
    }
}
