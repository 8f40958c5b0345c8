/*
 * Drives MainActivity under Robolectric to the profile tab's recent-pattern history, taps a row
 * and checks the pattern detail dialog's sample-sentences page. It checks that its close button
 * and its Done button each dismiss the dialog, and how the page labels its guide and Done button.
 * Every test starts with openSentences, which records a finished lesson on the server so the
 * history has an entry. Fragments appear asynchronously, so each step is followed by an until
 * poll.
 */
package app.review.patterndetail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment
import com.jalnelia.mangolingo.rest.allApiService
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import testing.until
import testing.allFragments

/** A history row opens the pattern detail with the pattern's sample sentences; close dismisses it. */
@RunWith(RobolectricTestRunner::class)
class ReviewPatternDetailDialogTest {
    @get:Rule val main = MainScreen()

    /**
     * Walks a view tree depth first, root before children, so a search sees every nested view; a
     * plain View yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()


    /** Opens the profile's recent patterns (a lesson finished earlier) and taps its row: the detail's sample sentences page. */
    private fun openSentences(): Pair<com.jalnelia.mangolingo.activities.main.MainActivity, SampleSentencesFragment> {
        val user = TestUsers.signIn()
        // Finishing lesson 1 with eight correct problems and no wrong or skipped ones gives the
        // history a pattern to list.
        runBlocking { // a lesson finished earlier
            allApiService.finishLesson(user.sessionToken, user.id, 1, JsonParser.parseString(
                """{"lesson_id":1,"correct_list":[1001,1005,1009,1013,1017,1021,1025,1029],"wrong_list":[],"skipped_list":[]}""").asJsonObject)
        }
        val activity = main.open(user = user)
        // Changing the bottom navigation's selection is what brings up ProfileMainFragment.
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        until("the profile menu") { allFragments(activity.supportFragmentManager).any { it is ProfileMainFragment && it.isResumed } }
        allFragments(activity.supportFragmentManager).first { it is ProfileMainFragment }.requireView().findViewById<View>(R.id.recent_pattern).performClick()
        // history and rows re-query the fragment managers on each call, so a poll sees the
        // fragment and its list once they exist.
        fun history() = allFragments(activity.supportFragmentManager).filterIsInstance<AlvoTroFragment>().firstOrNull { it.isResumed }
        fun rows() = history()?.view?.let { views(it).filterIsInstance<RecyclerView>().firstOrNull() }
        // The tap below uses position 1 of these two items.
        until("the history row") { rows()?.adapter?.itemCount == 2 }
        // A RecyclerView creates view holders only after layout. Measuring and laying it out at
        // 1000×3000 first makes findViewHolderForAdapterPosition return a holder instead of null.
        rows()!!.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        fun sentences() = allFragments(activity.supportFragmentManager).filterIsInstance<SampleSentencesFragment>().firstOrNull { it.isResumed }
        // The page counts as open once samples_container has at least one item. The elvis turns a
        // missing view or adapter into 0, so polling continues.
        until("the sample sentences") { (sentences()?.view?.findViewById<RecyclerView>(R.id.samples_container)?.adapter?.itemCount ?: 0) > 0 }
        return activity to sentences()!!
    }

    @Test
    fun aHistoryRowOpensThePatternsSampleSentencesAndCloseDismissesIt() {
        val (activity, _) = openSentences()
        // single() also fails the test unless exactly one PlayerFragmentClick is attached.
        val pager = allFragments(activity.supportFragmentManager).filterIsInstance<PlayerFragmentClick>().single()
        pager.requireView().findViewById<View>(R.id.close).performClick()
        // Dismissal removes the fragment asynchronously, so this polls until no
        // ReviewPatternDetailDialog is left in any fragment manager.
        until("the dismissed detail") { allFragments(activity.supportFragmentManager).none { it is ReviewPatternDetailDialog } }
    }

    /** The page's Done, the one Done the detail shows (its top button closes), closes the detail. */
    @Test
    fun thePagesDoneIsTheDetailsOneDoneAndClosesIt() {
        val (activity, page) = openSentences()
        val detail = allFragments(activity.supportFragmentManager).filterIsInstance<ReviewPatternDetailDialog>().single()
        // Collects every shown TextView in the dialog whose text is "Done" and expects the page's
        // doneButton to be the only one. A second visible Done anywhere in the dialog fails this.
        assertEquals(listOf<View>(page.binding.doneButton), views(detail.requireView()).filter { it is TextView && it.isShown && it.text.toString() == "Done" })
        page.binding.doneButton.performClick()
        until("the dismissed detail") { allFragments(activity.supportFragmentManager).none { it is ReviewPatternDetailDialog } }
    }

    /** The page's guide and its Done button are labelled, the button on a visible colour (not the lesson's Next). */
    @Test
    fun theSampleSentencesPageLabelsItsGuideAndDoneButton() {
        val (activity, page) = openSentences()
        val done = page.binding.doneButton

        assertEquals(activity.getString(R.string.quaro_rio_tip_sample_sentences), page.requireView().findViewById<TextView>(R.id.sentences_guide).text.toString())
        assertEquals("Done", done.text.toString())
        // A shown button with a fully opaque tint (alpha 255) counts as a visible colour; a null
        // tint list fails the test through `!!`.
        assertTrue(done.isShown && Color.alpha(done.backgroundTintList!!.defaultColor) == 255)
        assertFalse(page.binding.nextButton.isShown)
    }
}
