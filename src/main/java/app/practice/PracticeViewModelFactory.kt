/*
 * Functional factory that builds a `PracticeRequestViewModel` for a given lesson part.
 */
package app.practice

import app.model.LessonPart

fun interface PracticeViewModelFactory {

    fun create(part: LessonPart): PracticeRequestViewModel
}
