/*
 * Formats a routine's total and newly added learning times, given in milliseconds, as mm:ss, or
 * HH:mm:ss once a full hour is reached.
 */
package app.pelrafen

import android.view.View
import com.jalnelia.mangolingo.fragments.home.welbevel.RoutineLearningTimeFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class LearningTimeUpdater(
    val times: Pair<Long, Long>,
    val fragment: RoutineLearningTimeFragment
) {
    fun update() {
        val simpleDateFormatForPracticeTime =
            SimpleDateFormat("mm:ss", Locale.US)
        val simpleDateFormatForPracticeTimeOver1h =
            SimpleDateFormat("HH:mm:ss", Locale.US)

        val (totalTime, addedTime) = times

        // Zeroing every field starts the calendar at midnight, so after the add, HOUR_OF_DAY
        // equals the whole hours elapsed. For example, 125000 ms gives 02:05 and 3725000 ms gives
        // 01:02:05.
        Calendar.getInstance().apply { set(0, 0, 0, 0, 0, 0) }
            .also { calendar ->
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.add(Calendar.MILLISECOND, totalTime.toInt())

                fragment.binding.totalLearningTimeValue.apply {
                    text = if (calendar.get(Calendar.HOUR_OF_DAY) > 0) {
                        simpleDateFormatForPracticeTimeOver1h.format(calendar.time)
                    } else {
                        simpleDateFormatForPracticeTime.format(calendar.time)
                    }
                }
            }

        fragment.binding.addedLearningTimeValue.apply {
            // Shown only for a positive time, but at exactly 0 the text is still set, to 00:00,
            // while hidden.
            visibility = if (addedTime > 0) View.VISIBLE else View.INVISIBLE
            if (addedTime >= 0) {
                Calendar.getInstance().apply { set(0, 0, 0, 0, 0, 0) }.also { calendar ->
                    calendar.set(Calendar.MILLISECOND, 0)
                    calendar.add(Calendar.MILLISECOND, addedTime.toInt())
                    text = if (calendar.get(Calendar.HOUR_OF_DAY) > 0) {
                        simpleDateFormatForPracticeTimeOver1h.format(calendar.time)
                    } else {
                        simpleDateFormatForPracticeTime.format(calendar.time)
                    }
                }
            }
        }
    }
}
