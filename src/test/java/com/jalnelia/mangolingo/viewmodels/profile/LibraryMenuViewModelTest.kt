/*
 * Drives LibraryMenuViewModel through a VisitRepository built on a real database and the visit
 * preferences, with a remote source that throws if it is ever called. The test first polls until
 * the repository holds a saved-cards record. It then raises the bookmark count and waits for
 * totalVisitsLive to become true. Finally it marks my page as checked and waits for false. The
 * short sleeps put each step at a later clock time than the one before it.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.db.CardyDatabaseFactory
import app.menu.update.MenuUpdateInfoDataSourceImpl
import app.menuupdate.MenuUpdateInfoSource
import app.tabs.TabKey
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import kotlinx.coroutines.runBlocking
import menu.update.VisitRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryMenuViewModelTest {

    // A card saved after the last my-page visit puts the badge on the profile tab; checking my page clears it
    @Test
    fun savedCardBadgeUntilMyPageIsChecked() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val remote = object : MenuUpdateInfoSource {
            // Any request for server counts throws here, so the view model's badge can only come
            // from the local records.
            override suspend fun fetchUpdatedItemCount(user: User, from: Long?, to: Long?) = error("not called")
        }
        val repository = VisitRepository(VisitPref(app), MenuUpdateInfoDataSourceImpl(db.menuUpdateInfoDao()), remote)
        val viewModel = LibraryMenuViewModel(repository)
        // the repository's first-run record of every tab
        while (repository.findMenuUpdates(listOf(TabKey.SavedCardsTab)).isEmpty()) Thread.sleep(20)

        // This and the sleep before setChecked keep the update's timestamp after the first-run
        // record and the check's timestamp after the update.
        Thread.sleep(5)
        repository.increaseItemCountOfBookmarkUpdateInfo()
        assertEquals(true, viewModel.totalVisitsLive.await { it == true })

        Thread.sleep(5)
        viewModel.bookmarkRepository.setChecked(TabKey.MyPageTab)
        assertEquals(false, viewModel.totalVisitsLive.await { it == false })
        db.close()
    }

    /**
     * Adds an empty observer so the LiveData is active. For up to 200 rounds it drains the main
     * looper, tests the predicate and sleeps 10 ms. After about 2 s it returns whatever value is
     * there, so a wrong result fails the assertion instead of hanging the test.
     */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(value)) return value
            Thread.sleep(10)
        }
        return value
    }
}
