/*
 * Drives the learning history end to end. Two lessons are finished on the server first; then the
 * main screen opens, the profile tab is selected and its recent-pattern entry is tapped. The test
 * waits for the history list to fill, then taps a lesson row. Analytics events are checked for the
 * screen view and the row click, and the run ends once a pattern detail dialog is in the
 * activity's fragment manager.
 */
package com.jalnelia.mangolingo.fragments.profile.alvotro

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.review.patterndetail.ReviewPatternDetailDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import com.jalnelia.mangolingo.rest.allApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import testing.until
import testing.allFragments

/** The learning history lists the finished lessons under the medal header; a row opens the pattern detail (`click/pattern_alvotro`). */
@RunWith(RobolectricTestRunner::class)
class AlvoTroHistoryTest {
    @get:Rule val main = MainScreen()

    @Test
    fun finishedLessonsAreListedAndARowOpensItsPattern() {
        val user = TestUsers.signIn()
        // The lessons are finished before the activity opens, so the history's first load already
        // includes them.
        runBlocking { // two lessons finished earlier
            for (body in listOf("""{"lesson_id":1,"correct_list":[1001,1005,1009,1013,1017,1021,1025,1029],"wrong_list":[],"skipped_list":[]}""",
                    """{"lesson_id":2,"correct_list":[1002,1006,1010,1014,1018],"wrong_list":[1022,1026],"skipped_list":[]}"""))
                allApiService.finishLesson(user.sessionToken, user.id, 1, JsonParser.parseString(body).asJsonObject)
        }
        // The event list is fetched before the screens open and read again after they have acted.
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
        val activity = main.open(user = user)
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        until("the profile menu") { allFragments(activity.supportFragmentManager).any { it is ProfileMainFragment && it.isResumed } }
        allFragments(activity.supportFragmentManager).first { it is ProfileMainFragment }.requireView().findViewById<View>(R.id.recent_pattern).performClick()
        fun history() = allFragments(activity.supportFragmentManager).filterIsInstance<AlvoTroFragment>().firstOrNull { it.isResumed }
        // The list is either the fragment's root view or the first RecyclerView found in its view
        // tree.
        fun rows() = history()?.view?.let { v -> (v as? RecyclerView ?: allViews(v).filterIsInstance<RecyclerView>().firstOrNull()) }
        // Three items: the medal header plus the two finished lessons.
        until("the header and two lessons") { rows()?.adapter?.itemCount == 3 }
        assertTrue(events.any { it.name == "screen_view" && it.params.getString("screen_name") == "mypage_lessons" })

        val list = rows()!!
        // An unmeasured RecyclerView binds no rows, so without this measure and layout
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // Position 1 is the first lesson, just under the header at position 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        until("the pattern detail") { activity.supportFragmentManager.fragments.any { it is ReviewPatternDetailDialog } }
        assertTrue(events.any { it.name == "click_pattern_alvotro" })
    }

    /**
     * Pre-order walk that collects a view and all of its descendants.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()
}
