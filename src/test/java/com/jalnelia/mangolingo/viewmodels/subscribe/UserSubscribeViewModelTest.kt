/*
 * Opens MainActivity with an app-link intent for the purchase page and a promo code, using the
 * MainScreen rule and users from TestUsers. It then checks which activity the main screen starts.
 * openLink polls the application's subscription local data source until a row for the user
 * appears, drains the main looper a little more, and searches the started activities for
 * SubscribeActivity. A non-subscriber is sent there with the page and promo code; a subscriber is
 * sent nowhere.
 */
package com.jalnelia.mangolingo.viewmodels.subscribe

import android.content.Intent
import android.os.Looper
import app.di.AppComponent
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.activities.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import java.time.Duration

/** The subscription state gates the purchase pages that a link opens on the main screen. */
@RunWith(RobolectricTestRunner::class)
class UserSubscribeViewModelTest {
    @get:Rule val main = MainScreen()
    private val context = RuntimeEnvironment.getApplication()

    private fun openLink(user: User): Intent? {
        val intent = Intent(context, MainActivity::class.java).putExtra("target_page_from_app_link", "purchase_all").putExtra("promo_code", "WELCOME")
        val activity = main.open(intent, user)
        // Waits for the subscription check: the server's answer is stored as the user's row either way.
        val repository = ((context as CardyApplication).generatedComponent() as AppComponent).subscribeLocalDataSource.get()
        // Up to 300 rounds of 100 ms of main-looper time plus a 20 ms sleep. The first 10 rounds
        // never check the row, so at least one second of main-clock time passes first.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (i >= 10 && runBlocking { repository.getSubscribeInfo(user) } != null) break
            Thread.sleep(20)
        }
        // Five more 100 ms steps let the activity act on the stored answer before its started
        // intents are read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // nextStartedActivity returns null once none are left, which ends the sequence. Other
        // started activities are skipped, and the result is null when SubscribeActivity was never
        // started.
        return generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == SubscribeActivity::class.java.name }
    }

    @Test
    fun aNonSubscriberIsSentToThePlansWithThePromoCode() {
        val started = openLink(TestUsers.signIn())!!
        assertEquals("purchase_all", started.getStringExtra("page"))
        assertEquals("WELCOME", started.getStringExtra("promo_code"))
    }

    @Test
    fun aSubscriberWhosePurchaseTheServerAcceptedStaysOnTheMainScreen() {
        val user = TestUsers.signIn()
        TestUsers.subscribe(user)
        assertNull(openLink(user))
    }
}
