/*
 * Launches the lesson activity through the activity result API in one of two modes, chosen by the
 * constructor's type. Type 0 revisits a single problem; any other value runs a level test. The
 * same type drives both createIntent and parseResult, so one contract instance builds and reads
 * results for a single mode. Problem mode sends the problem inside a list extra and reads the
 * first entry back, while level-test mode sends the test info and returns the raw result code.
 */
package app.lesson.result

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class LessonLaunchContract(
    val type: Int,
) : ActivityResultContract<Any?, Any?>() {

    override fun createIntent(context: Context, input: Any?): Intent {
        return when (type) {
            TYPE_LAUNCH_LESSON_ACTIVITY_PROBLEM_INFO -> {
                val info = input as ProblemInfo?
                Intent(context, LessonActivity::class.java).apply {
                    putExtra("lesson_type", LessonType.Revisit.RevisitOther)
                    // A null input still sends an empty list, so the extra is always present.
                    putParcelableArrayListExtra(
                        "revisit_problem",
                        if (info == null) arrayListOf() else arrayListOf(info)
                    )
                }
            }

            else -> {
                // Every type other than 0 lands here, and an input that is not a LevelTestInfo
                // fails this cast.
                val info = input as LevelTestInfo?
                Intent(context, LessonActivity::class.java).putExtra(
                    "lesson_type",
                    LessonType.LevelTest
                )
                    .putExtra("level_test_info", info as? Parcelable)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when (type) {
            TYPE_LAUNCH_LESSON_ACTIVITY_PROBLEM_INFO -> {
                // Yields null when the result intent is missing or the returned list is empty.
                intent?.getParcelableArrayListExtra<ProblemInfo>("revisit_problem")?.firstOrNull()
            }

            else -> {
                resultCode
            }
        }
    }

    companion object {
        const val TYPE_LAUNCH_LESSON_ACTIVITY_PROBLEM_INFO = 0
    }
}
