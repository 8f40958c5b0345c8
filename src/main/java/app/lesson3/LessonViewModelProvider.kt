/*
 * Declares the hook that builds a LessonViewModel from a lesson type and position.
 */
package app.lesson3

import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

interface LessonViewModelProvider {
    fun createViewModel(lessonType: LessonType, position: Int): LessonViewModel
}
