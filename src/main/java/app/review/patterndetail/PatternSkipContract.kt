/*
 * Marks an outgoing lesson intent as a pattern skip and turns the returned intent into a bundle
 * holding the completion flag, medal and lesson id.
 */
package app.review.patterndetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf

class PatternSkipContract : ActivityResultContract<Intent, Bundle>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input.putExtra("is_pattern_skip", true)
    }

    /**
     * The result code is ignored. With a null intent, the bundle gets update_medal -1 and
     * lesson_id -1 and no KEY_COMPLETE_LESSON key.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Bundle {
        val completeLesson = intent?.getBooleanExtra("complete_revisit_lesson", false) ?: false
        return bundleOf().apply {
            if (completeLesson) putBoolean("KEY_COMPLETE_LESSON", true)
            putInt("update_medal", intent?.getIntExtra("update_medal", -1) ?: -1)
            putInt("lesson_id", intent?.getIntExtra("lesson_id", -1) ?: -1)
        }
    }
}
