/*
 * Covers the bookmarks screen for a non-subscriber while the remote config puts saved cards behind
 * a rewarded ad. The test turns the config flag on and saves it, then stores one bookmark through
 * the activity's view model. It opens the profile tab and its bookmarks entry and waits for the
 * lock cover on the "All" page. It then taps the watch-ad button and waits for the screen's
 * rewarded-ad view model to report the reward used, before checking that the cover and the message
 * are gone.
 */
package com.jalnelia.mangolingo.fragments.profile.bookmark

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.bookmark2.BookmarkListFragment
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import kotlinx.coroutines.launch
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import testing.until
import testing.allFragments

/** The profile menu opens the bookmarks screen; a non-subscriber's saved cards are locked until a rewarded ad lifts the gate. */
@RunWith(RobolectricTestRunner::class)
class BookmarkFragmentTest {
    @get:Rule val main = MainScreen()

    /**
     * Drops the flag and reactivates the config after each test, so later tests in the process see
     * no leftover value.
     */
    @After
    fun leaveTheConfig() {
        FirebaseRemoteConfig.getInstance().serverValues.remove("show_reward_bookmark_ad")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun theProfileMenuOpensTheBookmarkScreen() {
        val user = TestUsers.signIn()
        // the remote config as the splash saved it: bookmarks behind a rewarded ad for non-subscribers
        FirebaseRemoteConfig.getInstance().serverValues["show_reward_bookmark_ad"] = "true"
        // Order matters here: the flag is set, then activated, then copied by saveConfig into the
        // app's saved config, all before the activity opens.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        val app = RuntimeEnvironment.getApplication()
        val events = FirebaseAnalytics.getInstance(app).events
        val activity = main.open(user = user)
        val bookmarks = ViewModelProvider(activity)[BookmarkViewModel::class.java]
        var saved = false
        // saved is set from inside the coroutine and polled by until, so the card exists before
        // the bookmarks screen loads.
        bookmarks.viewModelScope.launch { saved = bookmarks.addProblemBookmark(ProblemInfo(1002, null, null, null)).isSuccess }
        until("a saved card") { saved }
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        until("the profile menu") { allFragments(activity.supportFragmentManager).any { it is ProfileMainFragment && it.isResumed } }
        val menu = allFragments(activity.supportFragmentManager).first { it is ProfileMainFragment }
        menu.requireView().findViewById<View>(R.id.bookmarks).performClick()
        until("the bookmark screen") { allFragments(activity.supportFragmentManager).any { it is BookmarkFragment && it.isResumed } }
        assertTrue(events.any { it.name == "screen_view" && it.params.getString("screen_name") == "mypage_savedcards" })
        until("the watch-ad popup") { events.any { it.name == "popup_ad_reward_bookmark" } }
        // the saved cards stay behind a cover with the watch-ad message
        val screen = allFragments(activity.supportFragmentManager).first { it is BookmarkFragment }
        // The list page is picked by its "type" argument, the one matching BookmarkType.All.
        val page = allFragments(screen.childFragmentManager).filterIsInstance<BookmarkListFragment>().first { it.arguments?.getString("type") == BookmarkType.All.type }
        until("the lock") { page.binding.adLockCover.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.binding.messageContainerWatchAd.visibility)

        // watching the ad (the stand-in rewards at once) lifts the gate
        allFragments(screen.childFragmentManager).filterIsInstance<WatchAdMessageFragment>().first { it.isResumed }
            .requireView().findViewById<View>(R.id.button_show_ad).performClick()
        // The screen-scoped RewardedAdViewModel turns bookmarkRewardedAdAvailable to false once
        // the reward is taken, which is the point where the gate should have lifted.
        until("the reward") { ViewModelProvider(screen)[RewardedAdViewModel::class.java].bookmarkRewardedAdAvailable.value == false }
        assertTrue(events.any { it.name == "click_ad_reward_bookmark" })
        assertEquals(View.GONE, page.binding.adLockCover.visibility)
        assertEquals(View.GONE, page.binding.messageContainerWatchAd.visibility)
    }
}
