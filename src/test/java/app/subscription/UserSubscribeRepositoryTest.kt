/*
 * Tests UserSubscribeRepository.refreshSubscription against in-memory fakes of its local and
 * remote sources. An entitled local row is returned without a server call. A paused one is
 * replaced by the server's answer and stored. A server reply of NoSubscribeException stores an
 * unpaid default, so the next refresh reads that row instead of asking again. Remote counts its
 * calls so each test can check how often the server was asked.
 */
package app.subscription

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.SUBSCRIBE_STATE
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.db.resolveSubscribeState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.datasource.subscribe.UserSubscribeDataSource as RemoteSource
import app.subscribe.UserSubscribeDataSource as LocalSource

class UserSubscribeRepositoryTest {
    private val user = User("u1", "nick", "token")
    /**
     * One hour in milliseconds; end times are set an hour ahead of or behind the current time.
     */
    private val hour = 3_600_000L

    /**
     * Holds one row; saving overwrites it, so row shows what the repository last stored.
     */
    private class Local(var row: UserSubscribe?) : LocalSource {
        override suspend fun getSubscribeInfo(user: User) = row
        override suspend fun saveSubscribeInfo(subscribe: UserSubscribe) { row = subscribe }
    }

    /**
     * answer runs on every getInfo call, so a test can return a fixed value or throw.
     */
    private class Remote(val answer: () -> UserSubscribe) : RemoteSource {
        var calls = 0
        override suspend fun getInfo(user: User): UserSubscribe { calls++; return answer() }
    }

    @Test
    fun anActiveLocalSubscriptionIsUsedWithoutAskingTheServer() = runBlocking {
        val active = UserSubscribe("u1", "subs", "pricing_yearly", System.currentTimeMillis() + hour, 1, true)
        // Any server call would throw, so a successful result together with calls == 0 shows the
        // server was never asked.
        val remote = Remote { error("not asked") }
        val result = UserSubscribeRepository(Local(active), remote).refreshSubscription(user)
        assertEquals(active, result.getOrNull())
        assertEquals(0, remote.calls)
    }

    @Test
    fun aPausedSubscriptionIsRefreshedFromTheServerAndStored() = runBlocking {
        // An end time one hour past with auto-renewal on resolves to PAUSED, which is not
        // entitled.
        val paused = UserSubscribe("u1", "subs", "pricing_yearly", System.currentTimeMillis() - hour, 1, true)
        assertEquals(SUBSCRIBE_STATE.PAUSED, paused.resolveSubscribeState())
        assertFalse(paused.resolveSubscribeState().isEntitled())
        // copy keeps the other fields. An end time an hour ahead with auto-renewal off resolves to
        // CANCELLED, which the assertions below expect to still be entitled.
        val cancelled = paused.copy(endTimeStampMs = System.currentTimeMillis() + hour, autoRenewing = false)
        val local = Local(paused)
        val result = UserSubscribeRepository(local, Remote { cancelled }).refreshSubscription(user)
        assertEquals(cancelled, local.row)
        assertEquals(SUBSCRIBE_STATE.CANCELLED, result.getOrNull()!!.resolveSubscribeState())
        assertTrue(result.getOrNull()!!.resolveSubscribeState().isEntitled())
    }

    @Test
    fun noSubscriptionOnTheServerStoresTheUnpaidDefaultAndStopsAsking() = runBlocking {
        val local = Local(null)
        val remote = Remote { throw NoSubscribeException() }
        val repository = UserSubscribeRepository(local, remote)
        assertTrue(repository.refreshSubscription(user).isFailure)
        // The failed refresh still saved a row, with end time 0.
        assertEquals(0L, local.row!!.endTimeStampMs)
        val again = repository.refreshSubscription(user)
        assertFalse(again.getOrNull()!!.resolveSubscribeState().isEntitled())
        // The second refresh was answered from that stored row, so the server was asked only once
        // in total.
        assertEquals(1, remote.calls)
    }
}
