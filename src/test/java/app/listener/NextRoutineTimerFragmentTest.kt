package app.listener

import android.os.Looper
import android.widget.TextView
import app.ui.CardWelbeVelFragmentTest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.allFragments
import testing.until

/** C5: while the next routine waits (a routine was finished), its button opens the countdown sheet; "watch ad" plays the rewarded ad, whose reward starts the next routine. */
@RunWith(RobolectricTestRunner::class)
class NextRoutineTimerFragmentTest {
    @get:Rule val main = MainScreen()

    @After
    fun resetConfig() { // the config stand-in lives as long as the test run
        FirebaseRemoteConfig.getInstance().serverValues.remove(RemoteConfig.SHOW_REWARD_ROUTINE_RESULT)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun theLockedRoundShowsTheCountdownAndOffersTheAd() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseRemoteConfig.getInstance().serverValues[RemoteConfig.SHOW_REWARD_ROUTINE_RESULT] = "true" // the routine's rewarded ad is on
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(app).saveConfig()
        VisitPref(app).updateNextRoutineAvailableTime() // three hours from now (its only writer, VisitRepository.clearMenuUpdates, is called by nothing built)
        val activity = main.open()
        val board = CardWelbeVelFragmentTest.studyBoard(activity)
        CardWelbeVelFragmentTest.finishRound(board.homeCardViewModel) // today's round is done; the next waits
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        board.binding.roundLayout.getChildAt(1).performClick()
        var sheet: NextRoutineTimerFragment? = null
        until("the countdown") {
            sheet = allFragments(activity.supportFragmentManager).filterIsInstance<NextRoutineTimerFragment>().firstOrNull()
            sheet?.view?.findViewById<TextView>(R.id.s2)?.text?.isNotEmpty() == true
        }
        val view = sheet!!.requireView()
        fun digits(a: Int, b: Int) = view.findViewById<TextView>(a).text.toString() + view.findViewById<TextView>(b).text
        assertEquals("02:59", digits(R.id.h1, R.id.h2) + ":" + digits(R.id.m1, R.id.m2))

        val analytics = FirebaseAnalytics.getInstance(app)
        analytics.events.clear()
        view.findViewById<TextView>(R.id.button_show_ad).performClick()
        assertTrue(analytics.events.any { it.name == "click_ad_reward_routine" })
        until("the rewarded ad's close") { !sheet!!.isAdded } // the stand-in ad plays, rewards and closes at once
        until("the next routine, unlocked by the reward") { board.homeCardViewModel.userHomeCard.value?.round == 2 }
    }
}
