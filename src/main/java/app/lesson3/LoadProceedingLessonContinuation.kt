/*
 * Forwards to restoreProceedingLesson; a true result makes loadLesson skip fetching.
 */
package app.lesson3

suspend fun LessonViewModel.loadProceedingLesson(unitId: Int, flags: Int): Boolean {
        return restoreProceedingLesson(unitId, flags)
    }
