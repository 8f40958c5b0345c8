package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity

/**
 * 액티비티를 종료하는 함수.
 * @param activity LessonActivity 인스턴스
 */
internal fun finishActivity(activity: LessonActivity) {
    // finish() only requests closing. The system destroys the activity later.
    activity.finish()
}
