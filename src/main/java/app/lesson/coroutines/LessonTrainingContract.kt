package app.lesson.coroutines

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

/**
 * 레슨 중 트레이닝 게임을 시작하기 위한 ActivityResultContract 클래스입니다.
 */
class LessonTrainingContract : ActivityResultContract<Intent?, Boolean>() {

    /**
     * LessonActivity 호출을 위한 Intent를 생성합니다.
     */
    override fun createIntent(context: Context, input: Intent?): Intent {
        // A caller-supplied intent is reused and only gains the extra. Otherwise a fresh intent
        // targets LessonActivity.
        val intent = input ?: Intent(context, LessonActivity::class.java)
        return intent.putExtra("is_extra_training", true)
    }

    /**
     * LessonActivity로부터 전달받은 결과를 파싱합니다.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A missing intent or extra counts as not completed. resultCode is never checked.
        return intent?.getBooleanExtra("complete_training_game", false) ?: false
    }
}
