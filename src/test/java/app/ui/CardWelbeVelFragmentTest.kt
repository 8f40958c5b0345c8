package app.ui

import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.activities.main.MainActivity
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

/** C4: the home pager's first card is the study board, a button per round; the next round (open: no wait set) starts it. */
@RunWith(RobolectricTestRunner::class)
class CardWelbeVelFragmentTest {
    @get:Rule val main = MainScreen()

    @Test
    fun theNextRoundsButtonStartsTheNextRoutine() {
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val board = studyBoard(main.open())
        until("the next routine's availability") { board.childSheetShown }
        val rounds = board.binding.roundLayout
        assertEquals(2, rounds.childCount) // round 1 and the next one
        analytics.events.clear()
        rounds.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(analytics.events.any { it.name == "start_routine_2nd" })
    }

    companion object {
        /** The study-board card of the home pager, once its round buttons are there. */
        fun studyBoard(activity: MainActivity): CardWelbeVelFragment {
            var board: CardWelbeVelFragment? = null
            until("the study board's round buttons") {
                board = allFragments(activity.supportFragmentManager).filterIsInstance<CardWelbeVelFragment>().firstOrNull { it.isResumed }
                board?.view != null && board!!.binding.roundLayout.childCount > 0
            }
            return board!!
        }
    }
}
