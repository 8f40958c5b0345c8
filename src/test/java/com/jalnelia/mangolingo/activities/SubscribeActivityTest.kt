/*
 * Opens SubscribeActivity with a page name and an optional promo code, as MainActivity would,
 * after signing a test user in and saving the remote config the way the splash does. idle
 * alternates main-looper time with short sleeps for background threads. open uses it to wait until
 * a condition holds, by default until the plan list shows titles. Small extension helpers read the
 * plan list, its titles and the current navigation destination. The tests cover the list with its
 * offer timer, a cancelled and then a paid purchase, the promo code dialog, and the intro screen.
 */
package com.jalnelia.mangolingo.activities

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.hilt.fragments.PromoCodeDialogFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.resolveSubscribeState
import com.jalnelia.mangolingo.prefs.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer
import testing.TestUsers
import java.time.Duration
import java.util.Calendar

/** The subscribe screen as the app opens it, with the plan list of the server and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SubscribeActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read returns the event names logged so far.
     */
    private val events get() = FirebaseAnalytics.getInstance(context).events.map { it.name }
    private lateinit var user: User

    /** Runs the main looper while the IO threads (database, server stand-in) answer, until [done] holds. */
    private fun idle(done: () -> Boolean = { false }) {
        // Runs at most 300 rounds of 100 ms looper time and a 20 ms sleep, so a condition that
        // never holds stops after about 30 s of looper time without failing; callers assert
        // afterwards.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The first ten rounds always run, so at least one second of looper time passes even
            // when done already holds; the default { false } runs all 300 rounds.
            if (i >= 10 && done()) return
            Thread.sleep(20)
        }
    }

    /**
     * shown defaults to having at least one plan title on screen; callers pass their own condition
     * when the screen opens elsewhere.
     */
    private fun open(page: String?, promoCode: String? = null, shown: (SubscribeActivity) -> Boolean = { it.titles().isNotEmpty() }): SubscribeActivity {
        user = TestUsers.signIn()
        // the config as the splash saves it, with no test values: the plan list and reviews of the console file
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Called after activation, so the activated values are what gets stored.
        RemoteConfig(context).saveConfig()
        // as MainActivity opens it (ProcessPageSubscribeLambda): the page and an app link's promo code
        val intent = Intent(context, SubscribeActivity::class.java).putExtra("page", page).putExtra("promo_code", promoCode)
        // also waits until shown holds before returning the activity.
        return Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup().get().also { idle { shown(it) } }
    }

    private fun SubscribeActivity.plans() = findViewById<RecyclerView>(R.id.plan_list)
    /**
     * Reads only the rows currently attached to the RecyclerView, not every item in its adapter.
     */
    private fun SubscribeActivity.titles() = plans().let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.plan_title).text.toString() } }
    /**
     * Null when the nav controller has no current destination.
     */
    private fun SubscribeActivity.page() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun purchaseAllOpensThePlanListSortedByTheConfigWithItsOfferTimer() {
        val activity = open("purchase_all")

        assertTrue("visit_subscription_page" in events)
        assertEquals(R.id.subscribeListFragment, activity.page())
        // Yearly is listed before Monthly in the order the config gives.
        assertEquals(listOf("Yearly", "Monthly"), activity.titles())
        // The offer timer counts down to the next 23:00, or to 12 hours before it while more than 12 whole hours are left; its price is the yearly plan's.
        val shown = listOf(R.id.hour_tens, R.id.hour_ones, R.id.minute_tens, R.id.minute_ones, R.id.second_tens, R.id.second_ones)
            .joinToString("") { activity.findViewById<TextView>(it).text }
        // Seconds since local midnight; for example, 14:30:05 gives 52205.
        val now = Calendar.getInstance().let { it[Calendar.HOUR_OF_DAY] * 3600 + it[Calendar.MINUTE] * 60 + it[Calendar.SECOND] }
        // The target is 23:00 today or, once that has passed, 23:00 tomorrow (47 h after
        // midnight); more than 12 whole hours left subtracts 12 h. At 08:00 the 15 h gap becomes 3
        // h; at 23:30 the 23.5 h gap becomes 11.5 h.
        val left = (listOf(23, 47).map { it * 3600 }.first { it > now } - now).let { if (it / 3600 > 12) it - 12 * 3600 else it }
        // The six digit views read HHMMSS; for example, "031500" is 3 h 15 min, which is 11700 s.
        val seconds = shown.substring(0, 2).toInt() * 3600 + shown.substring(2, 4).toInt() * 60 + shown.substring(4).toInt()
        // The display may lag the value computed here by up to 3 s, because it was drawn before
        // now was taken.
        assertTrue("$shown vs $left s", seconds in left - 3..left)
        assertTrue(activity.findViewById<TextView>(R.id.per_month_price).text.contains("$"))
        // The plan detail pages below the list: their titles, step numbers, and the configured reviews' pager.
        val detail = testing.allFragments(activity.supportFragmentManager).filterIsInstance<app.subscribe.ui.SubscribeDetailFragment>()
        // The detail pages under the list are numbered 1, 2, 4, 5, 6, 7 and 9; 3 and 8 are absent.
        assertEquals(listOf(1, 2, 4, 5, 6, 7, 9), detail.map { it.pageNumber })
        // The hero's texts read on its navy (the plans above show the store's titles).
        val hero = detail.first { it.pageNumber == 1 }.requireView()
        assertTrue(ColorUtils.calculateContrast(hero.findViewById<TextView>(R.id.title).currentTextColor, (hero.background as ColorDrawable).color) >= 4.5)
        val page5 = detail.first { it.pageNumber == 5 }.requireView()
        assertEquals(context.getString(R.string.title_subscribe_detail_5), page5.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("2", page5.findViewById<TextView>(R.id.number).text.toString())
        val reviews = detail.first { it.pageNumber == 2 }
        // ViewPager2 page fragments are tagged "f" plus their item id, which is the position by
        // default; the lambda returns the current page's view, or null before that page exists.
        val review = { reviews.childFragmentManager.findFragmentByTag("f${reviews.requireView().findViewById<ViewPager2>(R.id.pager).currentItem}")?.view }
        idle { review() != null }
        assertEquals("\"Short lessons I can finish on the bus.\"", review()!!.findViewById<TextView>(R.id.review).text.toString())
    }

    @Test
    fun aPlanTapPaysOnlyWithTheTestsOwnPurchaseThenWelcomesAndRestarts() {
        val activity = open("purchase_all")
        val graph = (context as CardyApplication).generatedComponent() as AppComponent

        // With no purchase queued, billing ends unpaid, which logs cancel_subscribe_app and leaves
        // the list in place.
        activity.plans().getChildAt(0).performClick()
        idle { "cancel_subscribe_app" in events }
        assertTrue("cancel_subscribe_app" in events)
        assertEquals(R.id.subscribeListFragment, activity.page())

        // The token contains the user id, and the server is told to accept it, so the purchase
        // verified here is this test's own.
        val token = "token-${user.id}"
        BillingClient.setNextPurchase(Purchase(JSONObject().put("orderId", "GPA.7").put("productId", "pricing_yearly").put("purchaseToken", token).toString(), "sig"))
        AppServer.running().acceptPurchase(token)
        activity.plans().getChildAt(0).performClick()
        idle { activity.page() == R.id.welcomePremiumFragment }

        assertEquals(R.id.welcomePremiumFragment, activity.page())
        // Refreshes the subscription from the server to confirm it records the yearly product and
        // entitles the user.
        val subscribe = runBlocking { graph.subscribeRepository.get().refreshSubscription(user) }.getOrThrow()
        assertEquals("pricing_yearly", subscribe.productId)
        assertTrue(subscribe.resolveSubscribeState().isEntitled())
        assertTrue("purchase_subscription_app" in events)

        // Done must start SplashActivity and finish this screen.
        activity.findViewById<android.view.View>(R.id.done).performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAppLinksPromoCodeOpensTheDialogWhichSwapsThePlanListAndAnUnknownOneIsRefused() {
        // The app-link code "NOPE" opens the dialog tagged promo_dialog with the code already
        // typed.
        val activity = open("purchase_all", promoCode = "NOPE")
        val dialog = activity.supportFragmentManager.findFragmentByTag("promo_dialog") as PromoCodeDialogFragment
        idle { dialog.isResumed }
        assertEquals("NOPE", dialog.binding.inputText.text.toString())

        // Submitting the unknown code must show the failure toast and keep the dialog.
        dialog.binding.submitButton.performClick()
        idle { ShadowToast.showedToast(context.getString(R.string.toast_promo_code_failure)) }
        assertTrue(ShadowToast.showedToast(context.getString(R.string.toast_promo_code_failure)))

        // "WELCOME" is accepted: the success toast shows, the dialog is removed, and the list is
        // replaced by the single promo plan.
        dialog.binding.inputText.setText("WELCOME")
        dialog.binding.submitButton.performClick()
        idle { activity.titles() == listOf("Yearly") }
        assertTrue(ShadowToast.showedToast(context.getString(R.string.toast_promo_code_success)))
        assertFalse(dialog.isAdded)
        assertEquals(listOf("Yearly"), activity.titles()) // the promo plan alone
        // The offer card still prices the yearly plan.
        assertTrue(activity.findViewById<TextView>(R.id.per_month_price).text.contains("$"))
        assertTrue(activity.findViewById<TextView>(R.id.total_price).text.contains("$"))
    }

    /** Opened with no page (the toolbar's "go premium") while the config asks for the intro: its plan goes to billing, "all plans" opens the list. */
    @Test
    fun theIntroSendsItsPlanToBillingAndOpensAllPlans() {
        // The intro flag is set before open and removed in finally, with a new fetchAndActivate so
        // the default value is active again for later tests.
        FirebaseRemoteConfig.getInstance().serverValues["show_subscription_plan_introduction"] = "true"
        val activity = try {
            // Waits for the intro destination and its go_premium button instead of plan titles.
            open(null) { it.page() == R.id.subscribeIntroFragment && it.findViewById<android.view.View>(R.id.go_premium) != null }
        } finally {
            FirebaseRemoteConfig.getInstance().serverValues.remove("show_subscription_plan_introduction")
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
        assertTrue("visit_subscription_start" in events)
        activity.findViewById<android.view.View>(R.id.go_premium).performClick()
        idle { "cancel_subscribe_app" in events } // the billing stand-in answers unpaid
        assertTrue("click_subscribe_app" in events)
        assertEquals(R.id.subscribeIntroFragment, activity.page())
        activity.findViewById<android.view.View>(R.id.view_all_plans).performClick()
        idle { activity.page() == R.id.subscribeListFragment && activity.titles().isNotEmpty() }
        assertEquals(listOf("Yearly", "Monthly"), activity.titles())
        activity.findViewById<android.view.View>(R.id.close).performClick() // back to the intro, whose cancel closes the screen
        idle { activity.page() == R.id.subscribeIntroFragment && activity.findViewById<android.view.View>(R.id.cancel) != null }
        activity.findViewById<android.view.View>(R.id.cancel).performClick()
        // Cancel on the intro must finish the activity.
        idle { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
