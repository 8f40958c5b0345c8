/*
 * Adds LessonPagerFragment to the main screen's activity with a hand-built result of three
 * problems, two right and one wrong. The test then reads the dialog's medal line and counts, taps
 * the wrong count to reach the list of wrong problems, reruns that problem and closes with Done.
 * Views fill in after the looper runs, so each read goes through await before it is asserted.
 */
package app.lesson.result

import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.exercise.ProblemResultListFragment
import app.fragment.ReviewScoreAndPatternFragment
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.MainScreen

/** A routine's result opened from home: the medal line, right/wrong counts, "wrong" lists those problems (a tap runs one again), Done closes it. */
@RunWith(RobolectricTestRunner::class)
class LessonPagerFragmentTest {
    /**
     * The rule is used only through open(), which gives the activity the fragments are added to.
     */
    @get:Rule val main = MainScreen()

    /**
     * Polls up to 200 times: each round advances the main looper by 50 ms, returns the first
     * non-null read, then sleeps 20 ms. After 200 misses it returns null without failing, so
     * callers either use !! or assert again afterwards.
     */
    private fun <T> await(read: () -> T?): T? {
        repeat(200) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); read()?.let { return it }; Thread.sleep(20) }
        return null
    }

    @Test
    fun theResultShowsTheMedalAndCountsAndListsTheWrongProblems() {
        val activity = main.open()
        // Ids 1, 2, 3 with correct true, true, false: problem 3 is the only wrong one, which gives
        // the expected counts 2 and 1.
        val problems = listOf(true, true, false).mapIndexed { i, right ->
            ProblemInfo(id = i + 1, type = "B1", problemData = JsonObject(), answerData = JsonObject()).apply { correct = right }
        }
        // pass = true with medal = 2 is the case expected to read "Passed with a silver medal".
        val result = LearningResult(round = 2, lessonType = LessonType.Normal.GetFamiliar, lessonId = 1, activeTime = 61_000,
            patternList = listOf(PatternInfo(id = 7, displayString = "I'm **going to** go", markdown = null, usage = null)),
            problemList = problems, pass = true, score = 8, medal = 2)
        // commitNow adds the fragment at once, so the tag lookup on the next line finds it.
        activity.supportFragmentManager.beginTransaction().add(LessonPagerFragment::class.java, bundleOf("learning_result" to result), "result").commitNow()
        val pager = activity.supportFragmentManager.findFragmentByTag("result") as LessonPagerFragment
        // The views live in the fragment's dialog window, so lookups go through its decor view,
        // not the activity's.
        val root = pager.dialog!!.window!!.decorView
        await { root.findViewById<TextView>(R.id.count_wrong)?.text?.takeIf { it.isNotEmpty() } }
        assertEquals("Passed with a silver medal", root.findViewById<TextView>(R.id.lesson_result).text.toString())
        assertEquals("2", root.findViewById<TextView>(R.id.count_right).text.toString())
        val wrong = root.findViewById<TextView>(R.id.count_wrong)
        assertEquals("1", wrong.text.toString())

        wrong.performClick()
        // single() fails unless exactly one child fragment and exactly one
        // ReviewScoreAndPatternFragment are present.
        val scores = pager.childFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<ReviewScoreAndPatternFragment>().single()
        val rows = await {
            scores.childFragmentManager.fragments.filterIsInstance<ProblemResultListFragment>().singleOrNull()?.binding?.rvHfaTopicList?.takeIf { it.adapter != null }
        }!!
        assertEquals(1, rows.adapter!!.itemCount)
        // A 1000 × 1000 px measure and layout make the RecyclerView bind its rows; without it,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The rerun carries only problem 3, the one wrong problem, as RevisitOther.
        val rerun = shadowOf(activity).nextStartedActivity
        assertEquals(LessonType.Revisit.RevisitOther, rerun.getSerializableExtra("lesson_type"))
        assertEquals(3, rerun.getParcelableArrayListExtra<ProblemInfo>("revisit_problem")!!.single().id)

        root.findViewById<TextView>(R.id.done).performClick()
        // The assertion after this await is needed because await gives up silently.
        await { (activity.supportFragmentManager.findFragmentByTag("result") == null).takeIf { it } }
        assertNull(activity.supportFragmentManager.findFragmentByTag("result"))
    }
}
