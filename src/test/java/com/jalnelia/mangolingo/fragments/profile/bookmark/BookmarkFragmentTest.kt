package com.jalnelia.mangolingo.fragments.profile.bookmark

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import org.junit.After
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

/** F4: the profile menu opens the bookmarks screen; a non-subscriber is offered a rewarded ad, which lifts the gate. */
@RunWith(RobolectricTestRunner::class)
class BookmarkFragmentTest {
    @get:Rule val main = MainScreen()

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
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        val app = RuntimeEnvironment.getApplication()
        val events = FirebaseAnalytics.getInstance(app).events
        val activity = main.open(user = user)
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        until("the profile menu") { allFragments(activity.supportFragmentManager).any { it is ProfileMainFragment && it.isResumed } }
        val menu = allFragments(activity.supportFragmentManager).first { it is ProfileMainFragment }
        menu.requireView().findViewById<View>(R.id.bookmarks).performClick()
        until("the bookmark screen") { allFragments(activity.supportFragmentManager).any { it is BookmarkFragment && it.isResumed } }
        assertTrue(events.any { it.name == "screen_view" && it.params.getString("screen_name") == "mypage_savedcards" })
        until("the watch-ad popup") { events.any { it.name == "popup_ad_reward_bookmark" } }

        // watching the ad (the stand-in rewards at once) lifts the gate
        val screen = allFragments(activity.supportFragmentManager).first { it is BookmarkFragment }
        allFragments(screen.childFragmentManager).filterIsInstance<WatchAdMessageFragment>().first { it.isResumed }
            .requireView().findViewById<View>(R.id.button_show_ad).performClick()
        until("the reward") { ViewModelProvider(screen)[RewardedAdViewModel::class.java].bookmarkRewardedAdAvailable.value == false }
        assertTrue(events.any { it.name == "click_ad_reward_bookmark" })
    }
}
