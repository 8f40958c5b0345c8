/*
 * Immutable value holding an optional reminder plan, alert weekday numbers and a time.
 */
package app.reminder2

import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan
import java.util.Date

data class StudyReminder(
    @JvmField val reminderPlan: ReminderPlan?,
    @JvmField val alertDaysOfWeek: List<Int>,
    @JvmField val time: Date
)
