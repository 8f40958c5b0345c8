/*
 * Prepares a user who has passed lessons 1 and 2 through LessonApi, opens the main screen, pages
 * the home card holder to the check-up card and taps it. A subscriber's tap must start
 * LessonActivity with LessonType.CheckUpTest and log "start_checkup_home". A non-subscriber's tap
 * shows PremiumExclusiveBottomSheet, whose go-premium button starts SubscribeActivity. The helpers
 * poll with until, since the pager's packs, the card fragment and started intents all appear
 * asynchronously.
 */
package app.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import app.obleza.PremiumExclusiveBottomSheet
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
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
import testing.until

/** After two passed lessons the home pager ends with the check-up card; a tap starts the check-up for a subscriber, and shows others the premium-exclusive sheet. */
@RunWith(RobolectricTestRunner::class)
class CardCheckUpTestFragmentTest {
    @get:Rule val main = MainScreen()

    /** A user whose two lessons are passed (the server stand-in then shows the check-up). */
    private fun learner(): User {
        val user = TestUsers.signIn()
        runBlocking {
            for (lessonIndex in 1..2) {
                // Each lesson is finished with all of its problem ids in the first list and every
                // other list empty.
                val (lesson, _) = LessonApi.start(user, lessonIndex, "en")
                LessonApi.finish(user, lesson.id, lesson.problems!!.map { it.id }, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            }
        }
        return user
    }

    private fun tapCheckUpCard(activity: MainActivity) {
        val home = allFragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().first()
        var card: CardCheckUpTestFragment? = null
        until("the check-up card") {
            // Before the adapter is set, orEmpty gives no packs and the poll simply continues.
            val packs = (home.binding.cardHolder.adapter as? CardPackPagerAdapter)?.packs.orEmpty()
            // The card fragment only resumes once its page is shown, so the check-up pack's
            // position is selected again on every poll until a resumed card is found.
            home.binding.cardHolder.setCurrentItem(packs.indexOfFirst { it.type == ObveRioType.CHECKUP_TEST }, false)
            card = allFragments(home.childFragmentManager).filterIsInstance<CardCheckUpTestFragment>().firstOrNull { it.isResumed }
            card != null
        }
        card!!.binding.container.performClick()
    }

    private fun nextStarted(activity: MainActivity): Intent {
        var started: Intent? = null
        // nextStartedActivity hands out the next recorded intent, or null when there is none, so
        // this waits until the tap's launch is recorded.
        until("a started activity") { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun aSubscriberStartsTheCheckUp() {
        val user = learner()
        // The subscription is set before the screen opens, so the tap sees a subscriber.
        TestUsers.subscribe(user)
        val activity = main.open(user = user)
        tapCheckUpCard(activity)
        val lesson = nextStarted(activity)
        assertEquals(LessonActivity::class.java.name, lesson.component!!.className)
        assertEquals(LessonType.CheckUpTest, lesson.getSerializableExtra("lesson_type"))
        // Reads the events recorded by the test's FirebaseAnalytics instance.
        assertTrue(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.any { it.name == "start_checkup_home" })
    }

    @Test
    fun aNonSubscribersTapLeadsToThePlans() {
        val activity = main.open(user = learner())
        tapCheckUpCard(activity)
        var sheet: PremiumExclusiveBottomSheet? = null
        // The sheet is taken only once its view exists, so requireView below cannot fail.
        until("the premium-exclusive sheet") { sheet = allFragments(activity.supportFragmentManager).filterIsInstance<PremiumExclusiveBottomSheet>().firstOrNull { it.view != null }; sheet != null }
        sheet!!.requireView().findViewById<View>(R.id.go_premium).performClick()
        assertEquals(SubscribeActivity::class.java.name, nextStarted(activity).component!!.className)
    }
}
