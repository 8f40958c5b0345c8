/*
 * Builds a PracticeViewModel bound to one lesson part.
 */
package practice.viewmodel

import app.model.LessonPart

interface PracticeViewModelFactory {
    fun create(part: LessonPart): PracticeViewModel
}
