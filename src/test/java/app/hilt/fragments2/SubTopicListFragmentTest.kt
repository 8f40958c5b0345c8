/*
 * Checks a topic's sub-topic page on the booster tab. The tests cover the free and paid rows with
 * their locks, what a tap starts for non-subscribers and subscribers, how an ad reward reshapes
 * the list, and the countdown of an ad-opened row. openTravelWithAirportFree writes a
 * remote-config topic list, activates it, saves it to the app's prefs, opens the main screen and
 * switches to the Travel tab. Every step after a click polls with waitFor, because rows, pages and
 * started activities appear asynchronously. The time-zone test changes the JVM-wide default zone
 * and restores it in finally.
 */
package app.hilt.fragments2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics2.Analytics
import ads.AdType
import app.di.AppComponent
import app.topic.SubTopicListViewModel
import app.util.utcServerDateFormat
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.data.entity.ad.SubTopicAdData
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.DraleDorActivity
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.prefs.RemoteConfig
import kotlinx.coroutines.runBlocking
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
import testing.allFragments
import testing.waitFor
import java.util.Date
import java.util.TimeZone

/** A topic's page lists its sub-topics, the paid ones locked; a free one starts its session, a paid one after a rewarded ad. */
@RunWith(RobolectricTestRunner::class)
class SubTopicListFragmentTest {
    @get:Rule val main = MainScreen()

    /** The booster tab's Travel page for a signed-in user, with the remote config as the splash saved it: Airport free for non-subscribers. */
    private fun openTravelWithAirportFree(): Pair<MainActivity, Fragment> {
        val user = TestUsers.signIn()
        // Only Airport, with id 1, is listed as free, so any other Travel sub-topic, such as
        // Hotel, stays paid.
        FirebaseRemoteConfig.getInstance().serverValues["non_subs_topic_list"] =
            """{"topic_list":[{"topic_name":"Travel","sub_topic_name":"Airport","sub_topic_id":1}]}"""
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // saveConfig copies the activated values into the app's prefs, so it has to follow
        // fetchAndActivate.
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        val activity = main.open(user = user)
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_booster_item
        val tab = activity.supportFragmentManager.findFragmentByTag("f2")!!
        // The page is ready once its tab layout has three tabs; the second of them is Travel.
        waitFor { tab.view?.findViewById<TabLayout>(R.id.tab_main_topics)?.takeIf { it.tabCount == 3 } }.getTabAt(1)!!.select()
        return activity to tab
    }

    @Test
    fun aFreeSubTopicStartsItsSessionAndAPaidOneAfterARewardedAd() {
        val (activity, tab) = openTravelWithAirportFree()

        val list = waitFor { tab.view?.findViewById<RecyclerView>(R.id.sub_topic_list)?.takeIf { it.childCount >= 2 } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Airport", "Hotel"), rows.take(2).map { it.findViewById<TextView>(R.id.sub_topic_item_title).text.toString() })
        // Airport shows no lock and Hotel shows one, matching the configured free list.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.take(2).map { it.findViewById<View>(R.id.sub_topic_item_lock).visibility })

        rows[0].findViewById<View>(R.id.sub_topic_item_title).performClick()
        // Polls until the click's intent is recorded; each nextStartedActivity call takes that
        // intent off the queue, so the next wait sees only the paid tap.
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(DraleDorActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("sub_topic_id", 0))
        assertEquals("Airport", started.getStringExtra("sub_topic_name"))
        // Only the presence of the two colour extras is checked, not their values.
        assertEquals(true, started.hasExtra("color_inside") && started.hasExtra("color_outside"))

        // The paid one plays a rewarded ad (the stand-in rewards at once), then starts its session.
        rows[1].findViewById<View>(R.id.sub_topic_item_title).performClick()
        val paid = waitFor { shadowOf(activity).nextStartedActivity }
        // Hotel carries id 2, which is how this intent is told apart from Airport's.
        assertEquals(2, paid.getIntExtra("sub_topic_id", 0))
        assertEquals(true, Analytics.firebaseAnalytics.events.any { it.name == "click_ad_reward_topic" })
    }

    /** A subscriber's rows show no lock, and a paid sub-topic starts its session without a rewarded ad. */
    @Test
    fun aSubscriberStartsAPaidSubTopicWithoutAnAd() {
        val user = TestUsers.signIn()
        TestUsers.subscribe(user)
        val activity = main.open(user = user)
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_booster_item
        val tab = activity.supportFragmentManager.findFragmentByTag("f2")!!
        // Passing false switches pages without a smooth scroll, so the target page is current at
        // once.
        waitFor { tab.view?.findViewById<ViewPager2>(R.id.vp_main_topics)?.takeIf { it.adapter?.itemCount == 3 } }.setCurrentItem(1, false)

        // The page showing (the pager keeps the next one attached too).
        val page = waitFor { allFragments(tab.childFragmentManager).filterIsInstance<SubTopicListFragment>().firstOrNull { it.isResumed } }
        // The wait holds until at least two rows are bound and none shows a lock, so the tap below
        // lands on a paid row that is already unlocked.
        val list = waitFor { page.view?.findViewById<RecyclerView>(R.id.sub_topic_list)?.takeIf { l -> l.childCount >= 2 && (0 until l.childCount).all { l.getChildAt(it).findViewById<View>(R.id.sub_topic_item_lock).visibility == View.GONE } } }
        // Events are cleared here so the check below sees only what this tap logs.
        Analytics.firebaseAnalytics.events.clear()
        list.getChildAt(1).findViewById<View>(R.id.sub_topic_item_title).performClick()
        assertEquals(DraleDorActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        assertEquals(false, Analytics.firebaseAnalytics.events.any { it.name == "click_ad_reward_topic" })
    }

    /** With a free sub-topic configured, the paid one's ad reward keeps the page's list divided: the free one, then two paid rows (padded). */
    @Test
    fun anAdRewardKeepsTheFreeAndPaidSubTopicsDivided() {
        val (_, tab) = openTravelWithAirportFree()
        val page = waitFor { allFragments(tab.childFragmentManager).filterIsInstance<SubTopicListFragment>().firstOrNull { it.isResumed } }
        val list = waitFor { page.view?.findViewById<RecyclerView>(R.id.sub_topic_list)?.takeIf { it.childCount >= 2 } }

        list.getChildAt(1).findViewById<View>(R.id.sub_topic_item_title).performClick()

        // ViewModelProvider(page) returns the instance scoped to that fragment, the one the page
        // itself observes.
        val subTopics = ViewModelProvider(page)[SubTopicListViewModel::class.java].subTopicProgress
        // Waits for an emission in which some row carries a non-null second value, meaning the
        // reward has been applied.
        val rewarded = waitFor { subTopics.value?.takeIf { rows -> rows.any { it.second != null } } }
        // Topic ids 1, 2 and −1 give the free Airport first, then the paid Hotel, then a padding
        // row.
        assertEquals(listOf(1, 2, -1), rewarded.map { it.first.topicId })
    }

    /** A sub-topic opened by an ad counts down the time left of its window as hours, minutes and seconds, in any time zone. */
    @Test
    fun anAdOpenedSubTopicCountsDownTheTimeLeftInAnyTimeZone() {
        // The default zone is JVM-wide, so it is saved here to be put back in finally.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"))
        try {
            val user = TestUsers.signIn()
            val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
            // 3,630,000 ms is one hour and thirty seconds, so the countdown reads 01:00:ss for
            // half a minute whatever the zone. The end time is formatted with utcServerDateFormat.
            val until = utcServerDateFormat.format(Date(System.currentTimeMillis() + 3_630_000))
            // Stores the rewarded window for Hotel, id 2 under Travel, before the screen opens, so
            // the row binds already unlocked.
            runBlocking { graph.adRepository.get().saveAdData(AdType.REWARD_SUB_TOPIC_24_HOURS, SubTopicAdData("Travel", 2, "Hotel").toString(), until) }
            val activity = main.open(user = user)
            activity.binding.bottomNavigation.selectedItemId = R.id.nav_booster_item
            val tab = activity.supportFragmentManager.findFragmentByTag("f2")!!
            waitFor { tab.view?.findViewById<ViewPager2>(R.id.vp_main_topics)?.takeIf { it.adapter?.itemCount == 3 } }.setCurrentItem(1, false)

            val page = waitFor { allFragments(tab.childFragmentManager).filterIsInstance<SubTopicListFragment>().firstOrNull { it.isResumed } }
            // Finds Hotel by its title rather than by its position.
            val hotel = waitFor { page.view?.findViewById<RecyclerView>(R.id.sub_topic_list)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.sub_topic_item_title).text.toString() == "Hotel" } } }
            val left = waitFor { hotel.findViewById<TextView>(R.id.sub_topic_item_time_limit).takeIf { it.isShown && it.text.isNotEmpty() } }
            // The seconds may be any two digits, since time passes before this check.
            assertTrue(left.text.toString(), left.text.toString().matches(Regex("01:00:\\d\\d")))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
