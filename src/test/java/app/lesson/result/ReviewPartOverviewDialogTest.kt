/*
 * Opens ReviewPartOverviewDialog on the main screen with hand-built results. One test checks the
 * part's summary, an exercise rerun and Done; two others detach the exercise list right after a
 * bookmark tap or right after a rerun's result comes back. Those two collect uncaught exceptions
 * on the current thread and require the collection to stay empty. The idle helper advances the
 * main looper, exercises opens the dialog and returns its list fragment, and row lays that list
 * out to reach its first row.
 */
package app.lesson.result

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.MainScreen
import testing.allFragments

/** A done lesson part's result from its home card: completed, score ring, an exercise re-runs as RevisitOther, Done closes. */
@RunWith(RobolectricTestRunner::class)
class ReviewPartOverviewDialogTest {
    @get:Rule val main = MainScreen()

    /**
     * Runs up to 200 rounds, each advancing the main looper 100 ms and sleeping 20 ms, and checks
     * the condition only from round 10 on. So even idle { true } advances 11 rounds (1.1 s of
     * looper time) first, and a condition that never holds ends silently after 200 rounds.
     */
    private fun idle(until: () -> Boolean = { false }) {
        for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (i >= 10 && until()) return; Thread.sleep(20) }
    }

    /** Opens a part's result with one wrong exercise; returns its exercise list once shown. */
    private fun exercises(): ReviewExerciseFragment {
        val activity = main.open()
        val problem = ProblemInfo(id = 1002, type = "B1", problemData = JsonObject(), answerData = JsonObject()).apply { correct = false } // the server's B1
        val result = LearningResult(round = 1, lessonType = LessonType.Normal.GetFamiliar, lessonId = 1, activeTime = 61_000, problemList = arrayListOf(problem)) // as read back from the database
        activity.supportFragmentManager.beginTransaction()
            .add(ReviewPartOverviewDialog::class.java, bundleOf("learning_result" to result, "hide_next_part_button" to true), "part").commitNow()
        // Waits for the list to get its adapter; the extra idle afterwards lets pending work
        // settle before the fragment is returned.
        idle { allFragments(activity.supportFragmentManager).filterIsInstance<ReviewExerciseFragment>().singleOrNull()?.binding?.exerciseList?.adapter != null }
        idle { true }
        return allFragments(activity.supportFragmentManager).filterIsInstance<ReviewExerciseFragment>().single()
    }

    /**
     * A 1000 × 3000 px measure and layout binds the first row, whose item view is returned; the !!
     * fails if it is not bound.
     */
    private fun ReviewExerciseFragment.row() = binding.exerciseList.apply {
        measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 3000)
    }.findViewHolderForAdapterPosition(0)!!.itemView

    /** An exercise bookmarked just before its list goes (the screen left for another): the bookmark is saved, nothing breaks. */
    @Test
    fun anExerciseBookmarkedJustBeforeLeavingIsSaved() {
        val exercises = exercises()
        // The bookmark view model is activity-scoped, so it can still be queried after the
        // fragment is detached.
        val bookmarks = exercises.activityViewModels<BookmarkViewModel>().value
        val crashes = ArrayList<Throwable>()
        // A crash during the looper rounds lands in crashes instead of ending the test; the
        // handler is cleared again before the assertions so later tests do not inherit it.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        exercises.row().findViewById<View>(R.id.bookmark_button).performClick()
        // The detach follows the tap with no looper round in between, so the fragment's view goes
        // while the bookmark save may still be pending.
        exercises.parentFragmentManager.beginTransaction().detach(exercises).commitNow()
        idle { runBlocking { bookmarks.isBookmarked(1002, BookmarkType.Problem) } }
        idle { true }
        Thread.currentThread().uncaughtExceptionHandler = null
        // Checked again because idle does not fail when its condition never holds.
        assertTrue(runBlocking { bookmarks.isBookmarked(1002, BookmarkType.Problem) })
        assertEquals(listOf<Throwable>(), crashes)
    }

    /** Back from an exercise's rerun, the list is left before its bookmark state is read: nothing breaks. */
    @Test
    fun leavingRightAfterARerunReturnsBreaksNothing() {
        val exercises = exercises()
        val activity = exercises.requireActivity()
        exercises.row().performClick()
        idle { true }
        val rerun = shadowOf(activity).nextStartedActivity
        // The rerun's problem list is sent back unchanged as the result.
        val problem = rerun.getParcelableArrayListExtra<ProblemInfo>("revisit_problem")!!
        val crashes = ArrayList<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        shadowOf(activity).receiveResult(rerun, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("revisit_problem", problem))
        // The detach comes right after the result is delivered, before any looper round lets the
        // list handle it.
        exercises.parentFragmentManager.beginTransaction().detach(exercises).commitNow()
        idle { true }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun thePartResultShowsTheScoreRerunsAnExerciseAndCloses() {
        val activity = main.open()
        // Ids 1, 2, 3 with correct true, true, false; the expected "2" matches the two right
        // problems.
        val problems = listOf(true, true, false).mapIndexed { i, right ->
            ProblemInfo(id = i + 1, type = "B1", problemData = JsonObject(), answerData = JsonObject()).apply { correct = right }
        }
        val result = LearningResult(round = 1, lessonType = LessonType.Normal.GetFamiliar, lessonId = 1, activeTime = 61_000, problemList = problems)
        activity.supportFragmentManager.beginTransaction()
            .add(ReviewPartOverviewDialog::class.java, bundleOf("learning_result" to result, "hide_next_part_button" to true), "part").commitNow()
        idle { true }

        // The views live in the dialog's window, so lookups go through its decor view.
        val root = (activity.supportFragmentManager.findFragmentByTag("part") as ReviewPartOverviewDialog).dialog!!.window!!.decorView
        assertEquals("Completed", root.findViewById<TextView>(R.id.review_part_overview).text.toString())
        assertEquals("2", root.findViewById<TextView>(R.id.first_label).text.toString())
        val exercises = root.findViewById<RecyclerView>(R.id.exercise_list)
        idle { exercises.adapter != null }
        // All three exercises are listed, the right ones as well as the wrong one.
        assertEquals(3, exercises.adapter!!.itemCount)
        exercises.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY))
        exercises.layout(0, 0, 1000, 3000)
        exercises.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle { true }
        val rerun = shadowOf(activity).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, rerun.component!!.className)
        assertEquals(LessonType.Revisit.RevisitOther, rerun.getSerializableExtra("lesson_type"))
        // Row 0 is problem 1, a right one, so a rerun is offered for right exercises too.
        assertEquals(1, rerun.getParcelableArrayListExtra<ProblemInfo>("revisit_problem")!!.single().id)

        val done = root.findViewById<TextView>(R.id.bt_main)
        assertEquals("Done", done.text.toString())
        done.performClick()
        idle { activity.supportFragmentManager.findFragmentByTag("part") == null }
        // Checked again because idle gives up silently.
        assertNull(activity.supportFragmentManager.findFragmentByTag("part"))
    }
}
