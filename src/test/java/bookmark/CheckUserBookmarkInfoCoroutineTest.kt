/*
 * Runs CheckUserBookmarkInfoCoroutine against a BookmarkViewModel assembled from the app's
 * dependency graph. The user's session has been superseded by a second login. A forever observer
 * collects every value the coroutine emits through a liveData block. The test waits for a
 * SplashTimeOutException and then requires it to be the only emission, so no partial bookmark
 * result may appear before the retries give up.
 */
package bookmark

import androidx.lifecycle.liveData
import app.di.AppComponent
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import java.io.Serializable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.IdTokens
import testing.TestUsers
import testing.waitFor

/** The splash's prepare step (bookmark info, list and details) with fast retries, as PrepareCommand runs it. */
@RunWith(RobolectricTestRunner::class)
class CheckUserBookmarkInfoCoroutineTest {
    @Test
    fun aRefusedBookmarkInfoEndsInTheSplashTimeoutAfterItsRetries() {
        val user = TestUsers.signIn()
        runBlocking { AccountApi.login(IdTokens.issue(user.email!!)) } // signed in on another phone: this phone's session is refused (401)
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        val viewModel = BookmarkViewModel(
            graph.menuUpdateRepository.get(), graph.bookmarkRepository.get(), graph.userRepository.get(), graph.wordSettingRepository.get(),
            graph.alarmRepository.get(), graph.simpleWordRepository.get(), graph.settingRepository.get(), graph.resources.get()
        )
        val emitted = mutableListOf<Serializable>()

        // observeForever activates the liveData without a lifecycle owner, which starts the block.
        liveData<Serializable> { CheckUserBookmarkInfoCoroutine(viewModel, true).run(this) }.observeForever { emitted += it }

        // waitFor polls until the lambda returns non-null, so this yields the first timeout
        // emitted.
        val timeout = waitFor { emitted.firstOrNull { it is SplashTimeOutException } }
        assertEquals(listOf(timeout), emitted)
    }
}
