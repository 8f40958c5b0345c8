/*
 * Names the days Monday to Sunday and converts java.util.Calendar day constants into them.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

enum class Weekday {
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday,
    Sunday;

    /**
     * Numbers days from the ordinal: Monday is 1 and Sunday is 7.
     */
    val isoNumber = this.ordinal + 1

    companion object {
        val dateFormat = SimpleDateFormat("", Locale.US)

        /**
         * Takes Calendar constants, not isoNumber values: Calendar.SUNDAY, which is 1, gives
         * Sunday, whose isoNumber is 7; any other integer gives null.
         */
        fun fromCalendarDay(isoNumber: Int): Weekday? {
            return when (isoNumber) {
                Calendar.MONDAY -> Monday
                Calendar.TUESDAY -> Tuesday
                Calendar.WEDNESDAY -> Wednesday
                Calendar.THURSDAY -> Thursday
                Calendar.FRIDAY -> Friday
                Calendar.SATURDAY -> Saturday
                Calendar.SUNDAY -> Sunday
                else -> null
            }
        }
    }
}
