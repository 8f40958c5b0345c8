package app.lesson.result

import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.LearningResult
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

/** A done lesson part's result from its home card: completed, score ring, an exercise re-runs as RevisitOther, Done closes. */
@RunWith(RobolectricTestRunner::class)
class ReviewPartOverviewDialogTest {
    @get:Rule val main = MainScreen()

    private fun idle(until: () -> Boolean = { false }) {
        for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (i >= 10 && until()) return; Thread.sleep(20) }
    }

    @Test
    fun thePartResultShowsTheScoreRerunsAnExerciseAndCloses() {
        val activity = main.open()
        val problems = listOf(true, true, false).mapIndexed { i, right ->
            ProblemInfo(id = i + 1, type = "B1", problemData = JsonObject(), answerData = JsonObject()).apply { correct = right }
        }
        val result = LearningResult(round = 1, lessonType = LessonType.Normal.GetFamiliar, lessonId = 1, activeTime = 61_000, problemList = problems)
        activity.supportFragmentManager.beginTransaction()
            .add(ReviewPartOverviewDialog::class.java, bundleOf("learning_result" to result, "hide_next_part_button" to true), "part").commitNow()
        idle { true }

        val root = (activity.supportFragmentManager.findFragmentByTag("part") as ReviewPartOverviewDialog).dialog!!.window!!.decorView
        assertEquals("Completed", root.findViewById<TextView>(R.id.review_part_overview).text.toString())
        assertEquals("2", root.findViewById<TextView>(R.id.first_label).text.toString())
        val exercises = root.findViewById<RecyclerView>(R.id.exercise_list)
        idle { exercises.adapter != null }
        assertEquals(3, exercises.adapter!!.itemCount)
        exercises.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY))
        exercises.layout(0, 0, 1000, 3000)
        exercises.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle { true }
        val rerun = shadowOf(activity).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, rerun.component!!.className)
        assertEquals(LessonType.Revisit.RevisitOther, rerun.getSerializableExtra("lesson_type"))
        assertEquals(1, rerun.getParcelableArrayListExtra<ProblemInfo>("revisit_problem")!!.single().id)

        val done = root.findViewById<TextView>(R.id.bt_main)
        assertEquals("Done", done.text.toString())
        done.performClick()
        idle { activity.supportFragmentManager.findFragmentByTag("part") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("part"))
    }
}
