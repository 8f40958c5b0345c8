/*
 * Creates a fresh account on AppServer and builds the topic repository over a Room database and a
 * TopicPref. It then checks that fetching the "daily" topic list succeeds and that getTopicInfos
 * afterwards returns the fetched topic names. The fetch must come first, because the cache read is
 * what shows that the fetch stored the server's topics.
 */
package app.repository.topic

import android.app.Application
import app.db.CardyDatabaseFactory
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.prefs.TopicPref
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

/** The booster tab's topics, fetched from the server stand-in and read back from the cache its tabs are built from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicRepositoryTest {
    @Test
    fun theServersTopicsAreCachedForTheTopicTabs() = runBlocking {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        // A random address makes each run sign up a new account, so no account from an earlier run
        // is reused.
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val repository: TopicRepository2 = TopicRepository(db.topicDao(), TopicPref(app))
        assertTrue(repository.getTopicList(User(r.id, r.nickname, r.sessionToken), "daily").isSuccess)
        // The `!!` fails the test if nothing was cached. The order Travel, Work is part of the
        // assertion.
        assertEquals(listOf("Travel", "Work"), repository.getTopicInfos()!!.map { it.topicName })
        db.close()
    }
}
