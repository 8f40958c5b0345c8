package app.listener

import android.view.View
import android.widget.TextView
import app.ui.CardWelbeVelFragment
import app.ui.CardWelbeVelFragmentTest
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.prefs.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.MainScreen
import testing.allFragments
import testing.until

/** Once a routine was started (the app sets the next one 3 h ahead) and finished, its button opens the countdown sheet; "watch ad" plays the rewarded ad, whose reward starts the next routine. */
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
        val activity = main.open()
        val model = CardWelbeVelFragmentTest.studyBoard(activity).homeCardViewModel
        CardWelbeVelFragmentTest.finishRound(model)
        nextRoundButton(activity, 2) { it.childSheetShown }.performClick() // no wait yet: routine 2 starts, and the app sets the next one 3 h ahead
        until("routine 2") { model.userHomeCard.value?.round == 2 }
        CardWelbeVelFragmentTest.finishRound(model) // routine 2 is done; routine 3 waits
        main.controller.pause().resume() // back on the home after the lesson end
        nextRoundButton(activity, 3) { true }.performClick()
        var sheet: NextRoutineTimerFragment? = null
        until("the countdown") {
            sheet = allFragments(activity.supportFragmentManager).filterIsInstance<NextRoutineTimerFragment>().firstOrNull()
            sheet?.view?.findViewById<TextView>(R.id.s2)?.text?.isNotEmpty() == true
        }
        val view = sheet!!.requireView()
        fun digits(a: Int, b: Int) = view.findViewById<TextView>(a).text.toString() + view.findViewById<TextView>(b).text
        assertEquals("02:59", digits(R.id.h1, R.id.h2) + ":" + digits(R.id.m1, R.id.m2))

        assertEquals("invisible", model.userHomeCard.value?.checkUpTestStatus)
        val analytics = FirebaseAnalytics.getInstance(app)
        analytics.events.clear()
        view.findViewById<TextView>(R.id.button_show_ad).performClick()
        assertTrue(analytics.events.any { it.name == "click_ad_reward_routine" })
        until("the rewarded ad's close") { !sheet!!.isAdded } // the stand-in ad plays, rewards and closes at once
        // After two passed lessons the server's next routine is the check-up test.
        until("the next routine, unlocked by the reward") { model.userHomeCard.value?.checkUpTestStatus == "visible" }
    }

    /** The study board's button of [round], once the board flags it as the next round (a finished round) and [ready] holds. */
    private fun nextRoundButton(activity: MainActivity, round: Int, ready: (CardWelbeVelFragment) -> Boolean): View {
        var button: View? = null
        until("routine $round's button") {
            val board = allFragments(activity.supportFragmentManager).filterIsInstance<CardWelbeVelFragment>().firstOrNull { it.isResumed && it.view != null }
            button = board?.takeIf(ready)?.binding?.roundLayout?.takeIf { it.childCount == round }?.getChildAt(round - 1)
            button?.findViewById<View>(R.id.new_mark)?.visibility == View.VISIBLE
        }
        return button!!
    }
}
