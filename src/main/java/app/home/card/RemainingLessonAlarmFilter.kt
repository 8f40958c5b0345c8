/*
 * Predicate that accepts only alarms whose type is the remaining-lesson type, usable directly with
 * filter.
 */
package app.home.card

import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType

object RemainingLessonAlarmFilter : Function1<Alarm, Boolean> {
    override fun invoke(alarm: Alarm): Boolean {
        return alarm.type == AlarmType.TYPE_REMAINING_LESSON
    }
}
