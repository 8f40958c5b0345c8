/*
 * Enqueues one delayed ConditionalPushWorker run tagged tag_general at a randomly chosen hour
 * slot. Before 10:00 the slot is 10 or 12 today, between 10:00 and 16:00 it is 16 or 18 today, and
 * otherwise it is 10 or 12 tomorrow. With onlyWhenIdle it first skips scheduling while any
 * tag_general work is unfinished. The whole body is wrapped in runCatching, so any failure is
 * swallowed and nothing is enqueued.
 */
package app.push.schedule

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.jalnelia.mangolingo.worker.ConditionalPushWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

class GeneralPushScheduler {
    fun schedule(
        context: Context,
        onlyWhenIdle: Boolean
    ) {
        runCatching {
            if (onlyWhenIdle) {
                val workManager = WorkManager.getInstance(context)

                val workerState = workManager.getWorkInfosByTag("tag_general")
                // 같은 태그의 작업이 아직 끝나지 않았다면 새로 예약하지 않음
                runCatching {
                    // get() blocks until WorkManager answers; if it throws, the inner runCatching
                    // swallows the error and scheduling goes ahead.
                    val pendingWorkerInfo = workerState.get()

                    // all is true for an empty list, so having no earlier work counts as idle;
                    // because runCatching is inline, this return exits schedule itself.
                    if (!pendingWorkerInfo.all { it.state.isFinished }) return
                }
            }

            val now = Calendar.getInstance()
            val target = when {
                // Example: at 09:30 the target is 10:00 or 12:00 today, a delay of 30 or 150
                // minutes.
                now.before(hourCalendars.atHour(10)) -> {
                    hourCalendars.atHour( listOf(10, 12).random() )
                }
                // At exactly 10:00:00.000 now is neither before nor after 10:00, so it falls to
                // the else branch and schedules for tomorrow; from 16:00 onward it does too.
                now.after(hourCalendars.atHour(10)) && now.before(hourCalendars.atHour(16)) -> {
                    hourCalendars.atHour( listOf(16, 18).random() )
                }
                else -> {
                    // Same fields as atHour but one day later; e.g. at 20:00 the target is 10:00
                    // or 12:00 tomorrow, a delay of 14 or 16 hours.
                    Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, listOf(10, 12).random())
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                        // 하루 더하기
                        add(Calendar.DAY_OF_YEAR, 1)
                    }
                }
            }
            // Each branch picks a time later than now, so the delay is positive.
            val delay = target.timeInMillis - now.timeInMillis

            val workManager = WorkManager.getInstance(context)

            // The worker receives the type and the absolute target time, not just the delay.
            val data = workDataOf(
                "type" to "general",
                "reserved_time_in_millis" to target.timeInMillis
            )

            val work = OneTimeWorkRequest.Builder(ConditionalPushWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .addTag("tag_general")
                .build()

            workManager.enqueue(work)
        }
    }

    /**
     * Returns a new Calendar for today at the given hour with minutes, seconds and milliseconds
     * zeroed, so every call reflects the current date.
     */
    class HourCalendars {
        fun atHour(hour: Int): Calendar {
            return Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }
    }

    companion object {
        /**
         * One shared instance is enough, since atHour keeps no state between calls.
         */
        val hourCalendars = HourCalendars()
    }
}
