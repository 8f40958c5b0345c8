/*
 * Describes a cancellable, awaitable named task that reports its elapsed time. ElapsedReporter
 * logs the task's name and duration as a Crashlytics breadcrumb.
 */
package splash

import com.google.firebase.crashlytics.FirebaseCrashlytics

interface TimedTask {
    fun isFinished(): Boolean
    fun elapsedMillis(): Long
    fun cancel()
    fun getName(): String
    suspend fun await()

    object ElapsedReporter {
        fun reportElapsed(task: TimedTask) {
            // One year in milliseconds, so any larger elapsed value is logged as 0.
            val maxAllowedValue = 60 * 60 * 24 * 365 * 1000L
            val elapsed = task.elapsedMillis().run {
                if (this > maxAllowedValue) 0L
                else this
            }
            val commandName = "${task.getName()}: $elapsed elapsed"
            FirebaseCrashlytics.getInstance().log(commandName)
        }
    }
}
