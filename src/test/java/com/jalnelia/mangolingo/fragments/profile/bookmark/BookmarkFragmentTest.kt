package com.jalnelia.mangolingo.fragments.profile.bookmark

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config.AppFlags
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestUsers
import testing.until
import testing.allFragments

/** F4: the profile menu opens the bookmarks screen. */
@RunWith(RobolectricTestRunner::class)
class BookmarkFragmentTest {
    @After
    fun leaveTheSplashsFlag() { AppFlags.firstFlag = false }

    @Test
    fun theProfileMenuOpensTheBookmarkScreen() {
        TestUsers.signIn()
        AppFlags.firstFlag = true // the splash has run
        val app = RuntimeEnvironment.getApplication()
        val events = FirebaseAnalytics.getInstance(app).events
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        until("the profile menu") { allFragments(activity.supportFragmentManager).any { it is ProfileMainFragment && it.isResumed } }
        val menu = allFragments(activity.supportFragmentManager).first { it is ProfileMainFragment }
        menu.requireView().findViewById<View>(R.id.bookmarks).performClick()
        until("the bookmark screen") { allFragments(activity.supportFragmentManager).any { it is BookmarkFragment && it.isResumed } }
        assertTrue(events.any { it.name == "screen_view" && it.params.getString("screen_name") == "mypage_savedcards" })
    }
}
