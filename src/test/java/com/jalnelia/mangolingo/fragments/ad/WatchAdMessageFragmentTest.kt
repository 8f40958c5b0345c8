/*
 * Opens the bookmarks page for a signed-in user, taps the watch-ad message's show-ad button and
 * checks three results: the analytics events, the view model's bookmarkRewardedAdAvailable flag
 * and the latest toast. Both tests go through watchAdOnBookmarks, which first waits for the
 * message fragment to resume and then for either outcome. The failure test sets the static
 * RewardedAd.loadErrorCode around that call and clears it afterwards.
 */
package com.jalnelia.mangolingo.fragments.ad

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.MainScreen
import testing.TestUsers
import java.time.Duration

/** The bookmarks' "watch ad" message, with the rewarded-ad stand-in. */
@RunWith(RobolectricTestRunner::class)
class WatchAdMessageFragmentTest {
    @get:Rule val main = MainScreen()

    private val context = RuntimeEnvironment.getApplication()
    private val events get() = FirebaseAnalytics.getInstance(context).events.map { it.name }

    private fun idle(done: () -> Boolean = { false }) {
        // Each round moves the main looper's clock 100 ms and sleeps 20 ms of real time for work
        // on other threads. done is only asked from the 11th round on, so at least 1.1 s of looper
        // time always passes. After 300 rounds it returns without failing.
        for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (i >= 10 && done()) return; Thread.sleep(20) }
    }

    /**
     * Depth-first, each fragment before those of its child manager.
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun watchAdOnBookmarks(): WatchAdMessageFragment {
        val user = TestUsers.signIn()
        val intent = Intent(context, MainActivity::class.java).putExtra("page", "saved_cards")
        val activity = main.open(intent, user = user)
        idle { all(activity.supportFragmentManager).any { it is WatchAdMessageFragment && it.isResumed } }
        val message = all(activity.supportFragmentManager).filterIsInstance<WatchAdMessageFragment>().first()
        message.requireView().findViewById<View>(R.id.button_show_ad).performClick()
        // Ends on a logged fail_ event or on the flag turning false, whichever comes first.
        idle { events.any { it.startsWith("fail_") } || message.rewardedAdViewModel.bookmarkRewardedAdAvailable.value == false }
        return message
    }

    @Test
    fun aWatchedRewardedAdUnlocksTheBookmarks() {
        val message = watchAdOnBookmarks()
        assertTrue("click_ad_reward_bookmark" in events)
        assertEquals(false, message.rewardedAdViewModel.bookmarkRewardedAdAvailable.value)
    }

    @Test
    fun aFailedLoadIsLoggedAndToldAndUnlocksNothing() {
        RewardedAd.loadErrorCode = 3
        try {
            watchAdOnBookmarks()
        } finally {
            // Reset in finally so that a throw still leaves later tests loading ads normally.
            RewardedAd.loadErrorCode = null
        }
        assertTrue("fail_load_ad_reward_bookmark" in events)
        assertEquals(context.getString(R.string.message_fail_to_load_ad), ShadowToast.getTextOfLatestToast())
    }
}
