/*
 * Logs an enter event for the check-up screen, then adds LessonPagerFragment to the host activity
 * with the learning result as its argument. When the fragment has no activity, the event is still
 * logged but nothing is shown.
 */
package app.ui

import android.os.Parcelable
import androidx.core.os.bundleOf
import analytics2.Analytics
import app.common.handleCommitId
import app.lesson.result.LessonPagerFragment
import com.jalnelia.mangolingo.data.entity.LearningResult

/**
 * CardCheckUpTestFragment의 결과 화면 표시 로직을 담당하는 Job 클래스
 *
 * @property fragment 결과를 표시할 CardCheckUpTestFragment
 * @property learningResult 학습 결과
 */
class CheckUpResultShowJob(
    private val fragment: CardCheckUpTestFragment,
    private val learningResult: LearningResult?
) {
    suspend operator fun invoke() {
        // EnterEvent
        Analytics.logEventEnterNoBundle(
            screenName = "revisit",
            lessonId = "checkup_home"
        )
        // Show LessonPagerFragment
        fragment.activity?.supportFragmentManager?.let { manager ->
            val transaction = manager.beginTransaction()
            // The fragment's simple class name is used as its tag, so it can be found again with
            // findFragmentByTag.
            transaction.add(
                LessonPagerFragment::class.java,
                bundleOf("learning_result" to (learningResult as Parcelable)),
                LessonPagerFragment::class.simpleName
            )
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. The commit id it returns goes to handleCommitId.
            handleCommitId(transaction.commitAllowingStateLoss())
        }
    }
}
