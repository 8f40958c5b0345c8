/*
 * Extension on ReviewPartOverviewFragment that starts LessonActivity for a normal lesson type,
 * round and part. It then logs analytics start events for that type.
 */
package app.lesson.result

import android.content.Intent
import analytics2.Analytics
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import dialog.DialogFactory

suspend fun ReviewPartOverviewFragment.startNewLessonBy(
    lessonType: LessonType.Normal,
    currentRoundIndex: Int,
    currentLessonPartIndex: Int,
) {
    // The part index is sent under the "lesson_id" key. FLAG_ACTIVITY_SINGLE_TOP reuses a
    // LessonActivity already on top instead of stacking a new one.
    Intent(
        requireContext(),
        LessonActivity::class.java
    ).putExtra("lesson_type", lessonType)
        .putExtra("lesson_round", currentRoundIndex)
        .putExtra("lesson_id", currentLessonPartIndex)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .let { startActivity(it) }

    // A type without an event name skips this log.
    DialogFactory.eventNameOf(type = lessonType)?.let {
        Analytics.logEventWithSuffix("start", it)
    }
    // These four subtypes also log "lesson_part", so starting one of them can record two start
    // events. Every other type logs only the named one.
    when (lessonType) {
        is LessonType.Normal.UseInSentences -> {
            Analytics.logEventWithSuffix("start", "lesson_part")
        }

        is LessonType.Normal.ListenAndComprehend -> {
            Analytics.logEventWithSuffix("start", "lesson_part")
        }

        is LessonType.Normal.SayOutLoud -> {
            Analytics.logEventWithSuffix("start", "lesson_part")
        }

        is LessonType.Normal.MakeOneYourself -> {
            Analytics.logEventWithSuffix("start", "lesson_part")
        }

        else -> {}
    }
}
