package app.util

import com.jalnelia.mangolingo.data.table.ProceedingLessonTimestampTable
import com.jalnelia.mangolingo.db.TimestampType

/** Milliseconds between each START row and the FINISH row that follows it in time. */
fun List<ProceedingLessonTimestampTable>.sumTimestampDurations(): Long {
    var total = 0L
    var start: Long? = null
    for (row in sortedBy { it.timestamp }) {
        when (row.timestampType) {
            TimestampType.START -> start = row.timestamp
            TimestampType.FINISH -> {
                start?.let { total += row.timestamp - it }
                start = null
            }
        }
    }
    return total
}
