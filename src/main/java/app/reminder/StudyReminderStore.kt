/*
 * Declares the study reminder settings: an enabled flag and a saved reminder, plus boolean reads
 * inherited from BooleanPrefSource.
 */
package app.reminder

import app.reminder2.StudyReminder
import app.prefs.BooleanPrefSource

interface StudyReminderStore : BooleanPrefSource {
    fun isReminderEnabled(): Boolean
    fun setReminderEnabled(enabled: Boolean)
    fun saveStudyReminder(studyReminder: StudyReminder)
    fun loadStudyReminder(): StudyReminder
}
