package unnamed

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

/** The problem checks of ProblemHelpers.kt as the screens' bodies call them (ProblemHelpers.x(info, ...)). */
object ProblemHelpers {
    fun isPracticeFillType(info: SimpleProblemInfo?, lessonType: LessonType?): Boolean =
        lessonType != null && info.isPracticeFillType(lessonType)

    fun hasAudio(info: ProblemInfo?): Boolean = info.hasAudio()
}

fun isPracticeFillType(info: SimpleProblemInfo?, lessonType: LessonType?): Boolean = ProblemHelpers.isPracticeFillType(info, lessonType)

fun isLanguageSupported(info: ProblemInfo?): Boolean = info.isLanguageSupported()

/** isPracticeFillType for a lesson type that may be missing (no view model yet): then false. */
fun SimpleProblemInfo?.isPracticeFillTypeOrFalse(lessonType: LessonType?): Boolean = lessonType != null && isPracticeFillType(lessonType)
