/*
 * Only for Normal lessons, sends the lesson index and the pattern display string to the
 * conditional push repository, with a default for either when missing.
 */
package app.problem2

import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

internal suspend fun ProblemViewModel.selleNoUpdateJob() {
    if (lessonType !is LessonType.Normal) return
    val lessonIndex = lessonInfo?.index ?: 0
    val displayString = lessonInfo?.patternInfo?.displayString ?: ""
    conditionalPushRepository.updateTypeB(lessonIndex, displayString)
}
