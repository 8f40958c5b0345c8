package app.reminder2

import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan
import java.util.Date

/**
 * Equality compares all three fields; reminderPlan may be null.
 */
data class StudyReminder(
    val reminderPlan: ReminderPlan?,
    val alertDaysOfWeek: List<Int>,
    val time: Date
)
