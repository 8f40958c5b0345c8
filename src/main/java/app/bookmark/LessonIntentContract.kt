/*
 * Builds launch intents and reads results for one of two screens, chosen by the kind fixed at
 * construction. Input and output are untyped, so callers must pass a BookmarkProblem for kind 0
 * and a Serializable otherwise, or the casts throw.
 */
package app.bookmark

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.jalnelia.mangolingo.activities.PlayerActivity
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import java.io.Serializable

// Kind 0 opens a bookmarked problem as a lesson; any other kind opens the player for a pattern example.
class LessonIntentContract(private val kind: Int) :
  ActivityResultContract<Any?, Any?>() {
  override fun createIntent(context: Context, input: Any?): Intent =
    when (kind) {
      0 ->
        Intent(context, LessonActivity::class.java)
          .putExtra("lesson_type", LessonType.Bookmark)
          .putExtra("bookmark_problem", input as BookmarkProblem as Parcelable)
      else -> Intent(context, PlayerActivity::class.java).putExtra("pattern_example_info", input as Serializable)
    }

  /**
   * The result code is ignored; only the returned intent's extras are read.
   */
  override fun parseResult(resultCode: Int, intent: Intent?): Any? =
    when (kind) {
      // A null intent or an absent extra both give 0.
      0 -> intent?.getIntExtra("key_bookmark_problem_id", 0) ?: 0
      else -> intent?.getSerializableExtra("pattern_example_info") as? PatternExampleInfo
    }
}
