/*
 * Enqueues one delayed ConditionalPushWorker run tagged tag_special for the next 21:00, with type
 * special and the target time as input. With onlyWhenIdle it returns early while any tag_special
 * work is unfinished. The outer runCatching swallows any failure, in which case nothing is
 * enqueued.
 */
package app.push.schedule

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.jalnelia.mangolingo.worker.ConditionalPushWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SpecialPushScheduler {
    fun schedule(
        context: Context,
        onlyWhenIdle: Boolean
    ) {
        runCatching {
            if (onlyWhenIdle) {
                val workManager = WorkManager.getInstance(context)

                val workerState = workManager.getWorkInfosByTag("tag_special")
                // 같은 태그의 작업이 아직 끝나지 않았다면 새로 예약하지 않음
                runCatching {
                    // get() blocks until WorkManager answers; an exception here is swallowed by
                    // the inner runCatching and scheduling continues.
                    val pendingWorkerInfo = workerState.get()

                    // An empty list passes all, so no earlier work means idle; the return leaves
                    // schedule because runCatching is inline.
                    if (!pendingWorkerInfo.all { it.state.isFinished }) return
                }
            }

            val currentDate = Calendar.getInstance()
            val dailySpecialPushTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 21)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Example: at 22:15 the target moves to 21:00 tomorrow, a delay of 22 hours 45
            // minutes; at exactly 21:00:00.000 after is false, so the delay is zero.
            if (currentDate.after(dailySpecialPushTime)) {
                dailySpecialPushTime.add(Calendar.DAY_OF_YEAR, 1)
            }

            // Before 21:00 the delay is the time left today, e.g. 3 hours at 18:00.
            val delay = dailySpecialPushTime.timeInMillis - currentDate.timeInMillis
            val workManager = WorkManager.getInstance(context)

            val data = workDataOf(
                "type" to "special",
                "reserved_time_in_millis" to dailySpecialPushTime.timeInMillis
            )

            val work = OneTimeWorkRequest.Builder(ConditionalPushWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .addTag("tag_special")
                .build()

            workManager.enqueue(work)
        }
    }
}
