/*
 * Checks under Robolectric how Analytics fans events out to Firebase, Flurry and Facebook, reading
 * each SDK's recorded events lists. Analytics keeps its loggers and current user as shared object
 * state, so each test sets what it needs and clears the lists first. One test logs directly, one
 * checks that an unknown currency is recorded instead of thrown, and one runs the splash screen
 * twice.
 */
package analytics2

import android.app.Application
import android.os.Looper
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTest {
    @Test
    fun anEventReachesFirebaseFlurryAndFacebookButAScreenViewSkipsFacebook() {
        val context = RuntimeEnvironment.getApplication()
        val firebase = FirebaseAnalytics.getInstance(context)
        Analytics.firebaseAnalytics = firebase
        Analytics.facebookLogger = AppEventsLogger.newLogger(context)
        Analytics.currentUser = null // no one signed in (an earlier test's user stays in the object)
        // These lists live for the whole run, so events from earlier tests would shift the indexes
        // below.
        firebase.events.clear(); FlurryAgent.events.clear(); AppEventsLogger.events.clear()

        // The bundle traces each SDK's rules: Flurry gets step as "2" and null as "null", while
        // Facebook keeps step as an Int, cuts the 150-character value to 100 and also writes
        // "null".
        Analytics.logSuffixedEvent("visit", "onboard_intro", bundleOf("step" to 2, "long" to "x".repeat(150), "before" to null))
        Analytics.logScreenView("HomeFragment", null)

        // The prefix and suffix are joined with an underscore; the screen view reaches Firebase
        // but not Facebook.
        assertEquals(listOf("visit_onboard_intro", "screen_view"), firebase.events.map { it.name })
        assertEquals("none", firebase.events[0].params.getString("user_id"))
        assertEquals("2", FlurryAgent.events[0].value["step"])
        assertEquals("null", FlurryAgent.events[0].value["before"]) // a null value is stringified, not lost
        assertEquals(listOf("visit_onboard_intro"), AppEventsLogger.events.map { it.name })
        assertEquals(2, AppEventsLogger.events[0].params.getInt("step"))
        assertEquals(100, AppEventsLogger.events[0].params.getString("long")!!.length)
        assertEquals("null", AppEventsLogger.events[0].params.getString("before"))
    }

    @Test
    fun aPurchaseWithAnUnknownCurrencyIsRecordedAsAnErrorNotThrown() {
        Analytics.facebookLogger = AppEventsLogger.newLogger(RuntimeEnvironment.getApplication())
        val crashes = FirebaseCrashlytics.getInstance().recordedExceptions
        crashes.clear()
        // 99000000 micros is 99 in an unknown currency code, and the free-trial period is present.
        val sku = com.android.billingclient.api.SkuDetails(
            """{"productId":"pricing_yearly","price_amount_micros":99000000,"price_currency_code":"XXQ","freeTrialPeriod":"P7D"}"""
        )

        Analytics.logSubscriptionPurchase(sku, "order-1", true)

        assertTrue(AppEventsLogger.events.any { it.name == "StartTrial" })
        // The failure reaches Crashlytics once, while the trial event is still logged.
        assertEquals(1, crashes.size)
    }

    @Test
    @Config(application = CardyApplication::class)
    fun theAppsStartSendsItsEventsToEverySdkAndTheFirstOpenOnce() {
        server.AppServer.startForApp()
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear(); FlurryAgent.events.clear(); AppEventsLogger.events.clear()
        // There are two launches, so first_open_app must appear once and open_app twice.
        repeat(2) {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Each launch advances the main looper by up to 300 steps of 100 ms, sleeping 20 ms
            // between steps for background threads. It stops once visit_intro0 arrives, but only
            // after at least 10 steps.
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (i >= 10 && FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.any { it.name == "visit_intro0" }) break
                Thread.sleep(20)
            }
        }
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.map { it.name }

        assertTrue(firebase.toString(), "visit_intro0" in firebase)
        assertTrue(FlurryAgent.events.any { it.key == "visit_intro0" })
        assertTrue(AppEventsLogger.events.any { it.name == "visit_intro0" })
        assertEquals(1, firebase.count { it == "first_open_app" })
        assertEquals(2, firebase.count { it == "open_app" })
    }
}
