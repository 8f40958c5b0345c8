/*
 * Runs DraleDorActivity for sub-topic 1 ("Airport") under Robolectric with a signed-in test user.
 * startSession loads the daily topic list, clears recorded analytics, and launches the activity
 * with sub-topic extras and an inside/outside colour pair. It then waits for the intro text,
 * checks the Start button's colours and taps it. page and choose find a problem page in the
 * ViewPager2's inner RecyclerView and tap the choice row whose label reads a word. Outcomes are
 * read back from analytics events, the result intent, the topic and timestamp DAOs, the bookmark
 * repository and, through the MainScreen rule, the home study board.
 */
package com.jalnelia.mangolingo.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics2.Analytics
import app.config.AppFlags
import com.adxcorp.ads.BannerAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.prefs.RemoteConfig
import app.di.AppComponent
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.db.TimestampType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.TestUsers
import java.time.Duration
import testing.waitFor
import testing.MainScreen
import testing.until
import app.ui.CardWelbeVelFragmentTest
import com.jalnelia.mangolingo.data.entity.User
import org.junit.Rule

/** A topic session (sub-topic "Airport" of the server stand-in) from its intro through its problems (with their banner) to its results. */
@RunWith(RobolectricTestRunner::class)
class DraleDorActivityTest {
    /**
     * A getter, so each read takes the component from the application of the test that is running.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent

    /**
     * Kept so a test can drive further lifecycle steps, such as pause, after startSession.
     */
    private lateinit var session: ActivityController<DraleDorActivity>
    /**
     * Set by startSession and reused to open home as the same user.
     */
    private lateinit var user: User

    /**
     * Opens the main screen for theAnsweredProblemsAreTodaysExercisesOnHome.
     */
    @get:Rule val main = MainScreen()

    /** The session as the sub-topic list starts it, shown up to its first problem. */
    private fun startSession(): DraleDorActivity {
        user = TestUsers.signIn()
        runBlocking { graph.topicRepository.get().getTopicList(user, "daily") } // as the booster tab loads it
        AppFlags.firstFlag = true // the splash has run in this process
        // Cleared so the drop_topic and banner-failure checks see only events logged by this
        // session.
        Analytics.firebaseAnalytics.events.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), DraleDorActivity::class.java)
            .putExtra("sub_topic_id", 1).putExtra("sub_topic_name", "Airport")
            .putExtra("color_inside", Color.WHITE).putExtra("color_outside", Color.BLUE)
        // setup() takes the activity through create, start and resume, so resume-time work has
        // begun before the intro is read.
        session = Robolectric.buildActivity(DraleDorActivity::class.java, intent).setup()
        val activity = session.get()
        assertEquals("At the airport.", waitFor { activity.findViewById<TextView>(R.id.drale_dor_intro_body)?.takeIf { it.text.isNotEmpty() } }.text.toString())
        // The session's colours: the main (outside) tone on the Start button, its light (inside) tone behind it.
        val start = activity.findViewById<TextView>(R.id.drale_dor_intro_start)
        // Both colours are compared as one pair, so a failure shows them side by side.
        assertEquals(Color.BLUE to Color.WHITE, start.currentTextColor to start.backgroundTintList!!.defaultColor)
        start.performClick()
        return activity
    }

    /**
     * ViewPager2 holds its pages in a RecyclerView as its first child, and a holder exists for a
     * position only once that page is bound, so waitFor retries until it appears.
     */
    private fun page(activity: DraleDorActivity, index: Int): View = waitFor {
        (activity.findViewById<ViewPager2>(R.id.card_holder)?.getChildAt(0) as RecyclerView?)?.findViewHolderForAdapterPosition(index)?.itemView
    }

    /** Taps the choice of [page] that reads [word]. */
    private fun choose(page: View, word: String) {
        val rows = listOf(R.id.topic_choice_0, R.id.topic_choice_1, R.id.topic_choice_2, R.id.topic_choice_3).map { page.findViewById<ViewGroup>(it) }
        // The first child of each row is its label; waitFor retries while no row reads the word
        // yet, for example before the page has been filled.
        waitFor { rows.firstOrNull { (it.getChildAt(0) as TextView).text == word } }.performClick()
    }

    /**
     * A missing topic list, or no row for topic 1, counts as 0 learned.
     */
    private fun learnedCount() = runBlocking { graph.topicDao.get().getUserTopics() }?.singleOrNull { it.topicId == 1 }?.learnedCount ?: 0

    @Test
    fun startShowsTheFirstProblemAndBackLogsTheDropRecordsTheActiveTimeAndReturnsTheSubTopic() {
        val activity = startSession()
        // Waits for non-empty text because the page can be laid out before its sentence is set.
        val sentence = waitFor { page(activity, 0).findViewById<TextView>(R.id.drale_dor_type_sentence).takeIf { it.text.isNotEmpty() } }
        assertEquals("I'm _____ to Tokyo.", sentence.text.toString())
        assertEquals(Color.BLUE, sentence.currentTextColor)

        // Back is pressed before any answer, which must log drop_topic and return RESULT_OK with
        // sub-topic id 1 in the result intent.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "drop_topic" })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("sub_topic_id", 0))
        // Pausing ends the active period, which is what produces the FINISH stamp awaited below.
        session.pause()
        // The session's active time: started on resume, finished on pause (the splash sends them to active_time/save).
        val stamps = waitFor { runBlocking { graph.proceedingLessonTimestampDao.get().getTimestampsInRange(0, Long.MAX_VALUE) }.takeIf { it.size >= 2 } }
        // Compared as a set, so neither the DAO's order nor repeated stamps matter.
        assertEquals(setOf(TimestampType.START, TimestampType.FINISH), stamps.map { it.timestampType }.toSet())
    }

    @Test
    fun answersAreLearnedOnTheServerAndTheResultsSaveABookmarkAndFinish() {
        val activity = startSession()
        // "flying" is the right word for page 0, so the pager moves to page 1 and one item is
        // learned.
        choose(page(activity, 0), "flying")
        val pager = activity.findViewById<ViewPager2>(R.id.card_holder)
        waitFor { pager.currentItem.takeIf { it == 1 } }
        assertEquals(1, learnedCount())
        assertEquals("Where is my _____?", page(activity, 1).findViewById<TextView>(R.id.drale_dor_type_sentence).text.toString())
        // Page 0 still reads its own sentence after the move, so moving on does not rebind it to
        // the next problem.
        assertEquals("I'm _____ to Tokyo.", page(activity, 0).findViewById<TextView>(R.id.drale_dor_type_sentence).text.toString())

        // "seat" is a wrong choice on page 1: after the wait below, the pager is still on page 1
        // and the learned count is still 1.
        choose(page(activity, 1), "seat")
        // Twenty rounds of 50 ms looper time plus a 10 ms sleep give any delayed page change about
        // a second to happen before the test asserts that it did not.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertEquals(1, pager.currentItem)
        assertEquals(1, learnedCount())

        // The right word on the last problem opens the results list, with one row per problem and
        // two items learned.
        choose(page(activity, 1), "bag")
        val results = waitFor { activity.findViewById<RecyclerView>(R.id.drale_dor_outro_list)?.takeIf { it.childCount > 0 } }
        assertEquals(2, learnedCount())
        assertEquals(2, results.adapter!!.itemCount)
        assertEquals("Check-in", results.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        // The row title must start at or below the bottom edge of the top title, so the two cannot
        // overlap.
        assertTrue(results.getChildAt(0).findViewById<View>(R.id.title).top >= results.getChildAt(0).findViewById<View>(R.id.top_title).bottom)
        // The row's topic title stands on its light tone (a background the code tints), not on the page's colour.
        assertTrue(results.getChildAt(0).findViewById<View>(R.id.top_title).background != null)
        // The row's title and content read on the session's main (outside) colour.
        assertTrue(listOf(R.id.title, R.id.content).all { ColorUtils.calculateContrast(results.getChildAt(0).findViewById<TextView>(it).currentTextColor, Color.BLUE) >= 4.5 })

        // Tapping the bookmark must store a TopicItem bookmark with id 1 and then mark the button
        // selected.
        results.getChildAt(0).findViewById<View>(R.id.bookmark_button).performClick()
        waitFor { runBlocking { graph.bookmarkRepository.get().getBookmarksByIdsAndType(listOf(1), BookmarkType.TopicItem) }?.takeIf { it.isNotEmpty() } }
        assertTrue(results.getChildAt(0).findViewById<View>(R.id.bookmark_button).isSelected)

        // waitFor polls until isFinishing turns true after the finish tap.
        activity.findViewById<View>(R.id.drale_dor_outro_finish).performClick()
        waitFor { activity.isFinishing.takeIf { it } }
    }

    /** The problems answered in a session are today's exercises on home, the last session's count beside the total. */
    @Test
    fun theAnsweredProblemsAreTodaysExercisesOnHome() {
        // Both problems are answered correctly, and the results list is awaited, before home is
        // opened.
        val activity = startSession()
        choose(page(activity, 0), "flying")
        waitFor { activity.findViewById<ViewPager2>(R.id.card_holder).currentItem.takeIf { it == 1 } }
        choose(page(activity, 1), "bag")
        waitFor { activity.findViewById<RecyclerView>(R.id.drale_dor_outro_list)?.takeIf { it.childCount > 0 } }

        // Opens home as the same user and reaches the exercises card through the study-board
        // helper of CardWelbeVelFragmentTest.
        val exercises = CardWelbeVelFragmentTest.studyBoard(main.open(user = user)).requireView().findViewById<View>(R.id.exercises)
        val total = exercises.findViewById<TextView>(R.id.total_exercises_value)
        val added = exercises.findViewById<TextView>(R.id.added_exercises_value)
        // Waits for both the value and a measured width, because the edge comparison below needs
        // laid-out views.
        until("today's exercises") { total.text.toString() == "2" && total.width > 0 }
        assertEquals("2", added.text.toString())
        // The added count must be shown and start at or to the right of the total's right edge.
        assertTrue(added.isShown && added.left >= total.right)
    }

    @Test
    fun theExerciseBannerLoadsWhereTheConfigSaysAndItsLoadErrorIsLogged() {
        // The remote config as the splash saved it: the exercise banner on; the ad network answers "no fill".
        FirebaseRemoteConfig.getInstance().serverValues["show_banner_exercise_ad"] = "true"
        // fetchAndActivate makes the server value active, and saveConfig then persists the active
        // config, as the splash would.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        // Every banner load fails with this code, and the logged event must carry the same number.
        BannerAd.loadErrorCode = 3
        // The finally block resets both the error code and the config key, so later tests in the
        // same process see neither.
        try {
            startSession()
            val event = waitFor { Analytics.firebaseAnalytics.events.lastOrNull { it.name == "fail_load_ad_banner_exercise" } }
            assertEquals(3, event.params.getInt("code"))
        } finally {
            BannerAd.loadErrorCode = null
            FirebaseRemoteConfig.getInstance().serverValues.remove("show_banner_exercise_ad")
        }
    }

    /** The card behind the sentence and the choices is the session's background view, tinted in its light (inside) tone. */
    @Test
    fun theChoicesStandOnTheSessionsCard() {
        val card = page(startSession(), 0)
        // The panel is the first child of the first child of the background view; its tint must be
        // the inside colour and its bounds must cover the choices.
        val panel = (card.findViewById<ViewGroup>(R.id.drale_dor_type_background).getChildAt(0) as ViewGroup).getChildAt(0)
        val choices = card.findViewById<View>(R.id.drale_dor_type_choices)

        assertEquals(Color.WHITE, panel.backgroundTintList!!.defaultColor)
        assertTrue(panel.background != null && panel.height >= choices.bottom && panel.width >= choices.width)
    }
}
