package app.lesson.coroutines

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import kotlinx.coroutines.launch
import app.lesson3.LessonViewModel
import app.lesson3.LessonRevisitJob
import app.lesson3.loadLesson

/**
 * Picks the launch path from the lesson type; an unhandled type is reported and the activity
 * finishes.
 */
class LaunchParamsCoroutine(val lessonType: LessonType, val activity: LessonActivity) {

    suspend fun run() {
        when (lessonType) {
            is LessonType.Normal -> {
                val lessonVm = activity.lessonVm as LessonViewModel
                val problemCardPackInfo = activity.intent.getParcelableExtra<ObveRioInfo>("home_card_pack_info")
                val extras = problemCardPackInfo?.extras
                // the card pack's extras take precedence over the intent's own lesson id
                val lessonId = if (extras != null) {
                    // Negative ids, including the -1 default for a missing key, become null. If
                    // extras exist, the intent's own lesson_id is never read.
                    extras.getInt("lesson_id", -1).takeIf { lessonId -> lessonId >= 0 }
                } else if (activity.intent.hasExtra("lesson_id")) {
                    activity.intent.getIntExtra("lesson_id", -1).takeIf { lessonId -> lessonId >= 0 }
                } else null
                // Without a valid id no lesson is loaded.
                lessonId?.let {
                    // Lesson size is read before launching, so the load uses the value from this
                    // moment.
                    val lessonSize = lessonVm.lessonSize
                    lessonVm.loadLesson(it, lessonSize)
                }
            }
            is LessonType.Revisit.RevisitAll -> {
                val lessonVm = activity.lessonVm as LessonViewModel
                // A missing extra reaches RevisitLessonCoroutine as -1, unfiltered.
                val revisitLessonId = activity.intent.getIntExtra("revisit_lesson_id", -1)
                lessonVm.viewModelScope.launch {
                    LessonRevisitJob(lessonVm, revisitLessonId).run()
                }
            }
            is LessonType.Revisit.RevisitOther -> {
                val lessonVm = activity.lessonVm as LessonViewModel
                activity.startProblem(isLearning = false, isNewLearningCardMissed = false, isReview = false, isShuffle = true, problemSort = ProblemSort.SHUFFLE)
                lessonVm.resumeLesson()
            }
            is LessonType.WrongAnswer -> {
                val lessonVm = activity.lessonVm as LessonViewModel
                val activeTimeVm = activity.activeTimeViewModel
                val practiceType = activity.lessonVm.getPracticeType()
                val lessonSize = lessonVm.lessonSize
                val isExtraTraining = activity.isExtraTraining
                val activeTime =
                    activeTimeVm.startActiveTimeRecord(practiceType, stepId = lessonSize, isTraining = isExtraTraining)
                // Only lowers minElapsedMillis, never raises it: 30000 with an active time of
                // 20000 becomes 20000.
                activeTime?.let {
                    val minElapsedMillis =
                        if (activity.minElapsedMillis > it.toLong()) it.toLong() else activity.minElapsedMillis
                    activity.minElapsedMillis = minElapsedMillis
                }

                activity.startProblem(isLearning = true, isReview = true)

                lessonVm.resumeLesson()
            }
            is LessonType.Bookmark -> {
                val lessonVm = activity.lessonVm as LessonViewModel
                // Throws if the bookmark_problem extra is missing.
                val bookmarkProblem = activity.intent.getParcelableExtra<BookmarkProblem>("bookmark_problem")!!
                // The result is set before the problem starts, so the caller gets the bookmark id
                // whenever the activity finishes.
                val intent = Intent().putExtra("key_bookmark_problem_id", bookmarkProblem.bookmarkId)
                activity.apply {
                    setResult(Activity.RESULT_OK, intent)
                }
                activity.startProblem(isReview = true)

                lessonVm.resumeLesson()
            }
            else -> {
                // runCatching keeps a failed Crashlytics report from stopping finish().
                runCatching {
                    FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("no launch params"))
                }
                activity.finish()
            }
        }
    }
}
