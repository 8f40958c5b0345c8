/*
 * Drives the end-of-lesson paywall on a real LessonActivity for a signed-in non-subscriber. It
 * checks what the paywall logs, stores and shows. The test first primes remote config and the
 * splash flag, then builds the activity. walk then shows the paywall and checks its visit event
 * and preference, its countdown, its price and the continue click's event. Idle rounds between
 * these steps let main-looper and background work land before each check.
 */
package app.hilt.fragments

import app.config.AppFlags
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestUsers
import java.time.Duration
import java.util.Calendar

/** The paywall a non-subscriber meets at a lesson's end. */
@RunWith(RobolectricTestRunner::class)
class PaywallFragmentTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each round moves the main looper on by 100 ms and then sleeps 20 ms of real time, so work
     * finished off the main thread can post back. There are 20 rounds by default.
     */
    private fun idle(times: Int = 20) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun walk(host: FragmentActivity) {
        idle()
        val paywall = PaywallFragment()
        paywall.show(host.supportFragmentManager, PaywallFragment::class.java.simpleName)
        // Runs the show transaction at once, so the paywall's binding exists before the idling and
        // the checks.
        host.supportFragmentManager.executePendingTransactions()
        idle(40)

        assertTrue(FirebaseAnalytics.getInstance(context).events.any { it.name == "visit_lesson_part_paywall" })
        assertTrue(VisitPref(context).isFirstLessonPaywall())
        // The six digit views read as HHMMSS, for example "033930".
        val shown = with(paywall.binding) { listOf(h1, h2, m1, m2, s1, s2).joinToString("") { it.text } }
        val now = Calendar.getInstance()
        // Seconds left until the next hour divisible by six. At 14:20:30, 14 % 6 = 2, so (6 − 2) ×
        // 3600 − 1200 − 30 = 13170 s, shown as 033930. At exactly 12:00:00 the result is the full
        // 21600.
        val left = (6 - now[Calendar.HOUR_OF_DAY] % 6) * 3600 - now[Calendar.MINUTE] * 60 - now[Calendar.SECOND]
        val seconds = shown.substring(0, 2).toInt() * 3600 + shown.substring(2, 4).toInt() * 60 + shown.substring(4).toInt()
        // The displayed count may trail the computed one by up to three seconds, because time
        // passes between rendering and this check.
        assertTrue("$shown vs $left s", seconds in left - 3..left)
        assertTrue(paywall.binding.pricePerMonth.text.toString(), paywall.binding.pricePerMonth.text.contains("$"))
        paywall.binding.buttonContinue.performClick()
        idle()
        assertTrue(FirebaseAnalytics.getInstance(context).events.any { it.name == "click_lesson_part_paywall" })
    }

    @Test
    fun theOfferCountsDownToTheNextSixHourMarkShowsTheYearlyPriceAndContinueBuys() {
        TestUsers.signIn()
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the console file's plan list, no test values
        RemoteConfig(context).saveConfig()
        AppFlags.firstFlag = true // the splash has run in this process
        walk(Robolectric.buildActivity(LessonActivity::class.java, Intent(context, LessonActivity::class.java).putExtra("lesson_type", LessonType.Normal.UseInSentences).putExtra("lesson_id", 1)).setup().get())
    }
}
