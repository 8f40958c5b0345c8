package com.jalnelia.mangolingo.activities.main

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.observers.CardyActivity
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.runBlocking
import com.jalnelia.mangolingo.activities.SubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import java.time.Duration

/** The main screen of a signed-in user: four bottom tabs over a pager that only the tabs (and Back) move. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val main = MainScreen()

    private fun start(intent: Intent = Intent()): ActivityController<MainActivity> {
        main.open(intent)
        return main.controller.also { idle() }
    }

    private fun idle(times: Int = 5) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20) // the database and the stand-in server answer on other threads
    }

    /** Idles until [done] holds (generous rounds: a loaded machine answers slowly). */
    private fun idleUntil(done: () -> Boolean) {
        for (round in 0 until 300) if (done()) return else idle(1)
    }

    @Test
    fun eachTabShowsItsPageAndThePageSelectsItsTab() {
        val activity = start().get()
        val pager = activity.binding.viewPager
        val tabs = activity.binding.bottomNavigation
        assertFalse(activity.isFinishing)
        assertFalse(pager.isUserInputEnabled)
        assertEquals(4, pager.adapter!!.itemCount)

        // Back on another tab's first page returns to home.
        for (item in listOf(R.id.nav_booster_item, R.id.nav_theme_item, R.id.nav_profile_item)) {
            tabs.selectedItemId = item
            idle()
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            assertEquals("Back from ${activity.resources.getResourceEntryName(item)}", 0, pager.currentItem)
        }

        listOf(R.id.nav_theme_item, R.id.nav_booster_item, R.id.nav_profile_item, R.id.nav_home_item)
            .zip(listOf(1, 2, 3, 0)).forEach { (item, page) ->
                tabs.selectedItemId = item
                idle()
                assertEquals(page, pager.currentItem)
            }

        pager.currentItem = 3
        idle()
        assertEquals(R.id.nav_profile_item, tabs.selectedItemId)
        assertEquals(3, activity.selectedTab)
    }

    /** A "page" extra opens its page; a purchase page sends a non-subscriber to the paywall with the promo code. */
    @Test
    fun aPageExtraOpensItsPage() {
        val controller = start(Intent().putExtra("page", "setting"))
        val activity = controller.get()
        val profile = activity.supportFragmentManager.findFragmentByTag("f3")!!
        val host = profile.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        idleUntil { host.navController.currentDestination?.id == R.id.settingContainerFragment }
        assertEquals(3, activity.binding.viewPager.currentItem)
        assertEquals(R.id.settingContainerFragment, host.navController.currentDestination!!.id)

        controller.newIntent(Intent().putExtra("page", "purchase_all").putExtra("promo_code", "ABC"))
        var paywall: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { paywall = it } != null }
        paywall!!
        assertEquals(SubscribeActivity::class.java.name, paywall!!.component!!.className)
        assertEquals("ABC", paywall!!.getStringExtra("promo_code"))
    }

    /** A card saved while the app runs puts a badge on the profile tab; opening the tab clears it. */
    @Test
    fun aNewSavedCardBadgesTheProfileTabUntilItIsOpened() {
        val activity = start().get()
        val graph = (activity.application as CardyApplication).generatedComponent() as AppComponent
        runBlocking { graph.visitMenuRepository.get().increaseItemCountOfBookmarkUpdateInfo() }
        val tabs = activity.binding.bottomNavigation
        idleUntil { tabs.getBadge(R.id.nav_profile_item)?.isVisible == true }
        assertTrue(tabs.getBadge(R.id.nav_profile_item)!!.isVisible)

        tabs.selectedItemId = R.id.nav_profile_item
        idleUntil { tabs.getBadge(R.id.nav_profile_item)?.isVisible != true }
        assertFalse(tabs.getBadge(R.id.nav_profile_item)?.isVisible == true)
    }

    /** A start without a logged-in session goes back to the splash. */
    @Test
    fun aSignedOutStartReturnsToTheSplash() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(CardyActivity.SPLASH_ACTIVITY, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
