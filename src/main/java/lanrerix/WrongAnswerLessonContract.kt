/*
 * Turns a single user problem into an intent that opens the lesson screen in wrong-answer mode,
 * with the problem wrapped in a one-item list. The returned bundle is read from "key_log_params"
 * whatever the result code is. If the intent or the extra is absent, an empty bundle comes back,
 * so callers never receive null.
 */
package lanrerix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class WrongAnswerLessonContract : ActivityResultContract<UserProblemInfo, Bundle?>() {
    override fun createIntent(context: Context, input: UserProblemInfo): Intent {
        return Intent(context, LessonActivity::class.java)
            .putExtra("lesson_type", LessonType.WrongAnswer)
            .putParcelableArrayListExtra(
                "user_problem",
                arrayListOf(input)
            )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Bundle? {
        return intent?.getBundleExtra("key_log_params") ?: bundleOf()
    }
}
