/*
 * Checks whether the next routine can start right after a rewarded ad, for a non-subscriber and a
 * subscriber. Small in-memory fakes stand in for the user, subscription, menu-update and ad
 * repositories, and only `VisitPref` runs on real preferences. `routineAvailable` wires these
 * fakes into a `RewardedAdViewModel` and runs `NextRoutineAvailableCheck` inside a `liveData`
 * builder. It then drains the main looper and reads back the one Boolean the check emits. The
 * three calls in the test share the application's preferences, so the order of the calls matters.
 */
package app.ad.state

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import org.robolectric.RuntimeEnvironment
import app.ad2.AdRepository
import app.menu.update.MenuUpdateInfoDataSource
import app.menuupdate.MenuUpdateInfoSource
import app.subscription.SubscriptionRepository
import app.tabs.TabKey
import app.user.UserRepository
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import menu.update.VisitRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The routine's rewarded-ad rule: after an ad, a non-subscriber waits 3 h for the next routine; a subscriber never waits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NextRoutineAvailableCheckTest {
    /**
     * The single user that every `Users` getter returns; `Subscriptions` ignores the user it is
     * passed.
     */
    private val user = User("u1", "nick", "token")

    /**
     * Answers the three user lookups with the same fixed user and makes `saveLocalUser` a no-op.
     * Every other call throws through `error("unused")`, so the test fails loudly if the check
     * reaches an account operation.
     */
    private class Users(val user: User) : UserRepository {
        override suspend fun getCurrentUser() = user
        override suspend fun getUser() = user
        override suspend fun getLocalUser() = user
        override suspend fun newAccount(email: String, password: String) = error("unused")
        override suspend fun login(email: String) = error("unused")
        override suspend fun updateEmailToServer(usrInfo: User) = error("unused")
        override suspend fun logout(usrInfo: User) = error("unused")
        override suspend fun saveLocalUser(usrInfo: User) = Unit
        override suspend fun updateRealName(user: User) = error("unused")
    }

    /**
     * Every fetch and refresh succeeds with the one row given, so the row passed in alone decides
     * whether the user counts as subscribed.
     */
    private class Subscriptions(val row: UserSubscribe) : SubscriptionRepository {
        override fun reset() = Unit
        override suspend fun fetchSubscription(user: User) = Result.success(row)
        override suspend fun refreshSubscription(user: User) = Result.success(row)
        override suspend fun saveSubscription(userSubscribe: UserSubscribe) = Unit
    }

    /**
     * Empty menu-update storage: lookups give null or an empty list, writes are dropped, and the
     * `LiveData` objects are created without a value, so they never emit.
     */
    private object NoMenuRows : MenuUpdateInfoDataSource {
        override fun getUpdateInfoLiveData(): LiveData<List<MenuUpdateInfoTable>> = MutableLiveData()
        override suspend fun insertUpdateInfo(table: MenuUpdateInfoTable) = Unit
        override suspend fun findUpdateInfo(tabKey: TabKey): MenuUpdateInfoTable? = null
        override suspend fun findUpdateInfoList(menuIds: List<String>): List<MenuUpdateInfoTable> = emptyList()
        override suspend fun replaceUpdateInfoList(items: List<MenuUpdateInfoTable>) = Unit
        override fun getUpdateInfoLiveDataList(menuIds: List<String>): LiveData<List<MenuUpdateInfoTable>> = MutableLiveData()
    }

    /**
     * Ads are enabled, and `isRoutineRewardAvailable` and `isRoutineAvailable` are the only
     * placements reported as true. This keeps the routine rule the only one the check can act on.
     */
    private object RoutineAdOn : AdRepository {
        override val adTimestamps: LiveData<List<com.jalnelia.mangolingo.data.entity.ad.AdTimestamp>> = MutableLiveData()
        override suspend fun saveAdData(type: ads.AdType, dataJson: String, availableUntil: String) = Unit
        override suspend fun isAdEnabled() = true
        override suspend fun isBannerExerciseAvailable() = false
        override suspend fun isInterstitialAvailable() = false
        override suspend fun isProblemAdAvailable() = false
        override suspend fun isNativeWelbeVelAvailable() = false
        override suspend fun isNativeTaskResultAvailable() = false
        override suspend fun isBookmarkRewardAvailable() = false
        override suspend fun isLanreRixRewardAvailable() = false
        override suspend fun isRewardRecentPatternAvailable() = false
        override suspend fun isRetryExerciseRewardAvailable() = false
        override suspend fun isRoutineRewardAvailable() = true
        override suspend fun isRoutineAvailable() = true
    }

    /**
     * Returns the value the check emitted, or null if it emitted nothing before the looper went
     * idle, so an assertion can tell "no answer" apart from false.
     */
    private fun routineAvailable(subscription: UserSubscribe, adWatched: Boolean): Boolean? {
        val context = RuntimeEnvironment.getApplication()
        val visits = VisitRepository(VisitPref(context), NoMenuRows, object : MenuUpdateInfoSource {
            override suspend fun fetchUpdatedItemCount(user: User, from: Long?, to: Long?) = error("unused")
        })
        // Runs on every call before the optional ad step, because every call builds a new
        // repository over the same application's `VisitPref` storage.
        visits.flush()
        // A new round started the same day moves the next routine 3 h ahead (VisitPref.updateNextRoutineAvailableTime).
        if (adWatched) visits.clearMenuUpdates()
        val viewModel = RewardedAdViewModel(Users(user), Subscriptions(subscription), visits, RoutineAdOn)
        // Stays null unless the observer below receives a value.
        var available: Boolean? = null
        // As RewardAdClickLambda runs the check on a click.
        liveData<Boolean> { NextRoutineAvailableCheck(viewModel).invoke(this) }.observeForever { available = it }
        // The `liveData` block starts only once it is observed, and it runs as queued main-thread
        // work. Without `idle()`, `available` would still be null when it is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return available
    }

    @Test
    fun aNonSubscriberWaitsForTheNextRoutineAfterAnAdAndASubscriberNever() {
        // A row holding only the user id, with its other fields at their defaults; the check
        // treats this user as not subscribed.
        val unpaid = UserSubscribe("u1")
        // The expiry is 3,600,000 ms, one hour past now, so the subscription is still in force
        // while the check runs.
        val paid = UserSubscribe("u1", "subs", "pricing_yearly", System.currentTimeMillis() + 3_600_000L, 1, true)
        assertEquals(true, routineAvailable(unpaid, adWatched = false))
        // This call's `clearMenuUpdates` changes the shared preferences, so the subscriber call
        // below meets the same three-hour wait and passes only because of the subscription.
        assertEquals(false, routineAvailable(unpaid, adWatched = true))
        assertEquals(true, routineAvailable(paid, adWatched = true))
    }
}
