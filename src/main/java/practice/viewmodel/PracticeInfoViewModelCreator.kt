/*
 * Builds a PracticeInfoViewModel from a lesson id and an event-logging flag, for
 * PracticeInfoViewModelFactory.
 */
package practice.viewmodel

interface PracticeInfoViewModelCreator {
    fun create(lessonId: Int, logEvents: Boolean): PracticeInfoViewModel
}
