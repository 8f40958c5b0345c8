/*
 * Polls every 100 ms until the file-check bundle appears in saved state, then waits a further 5 s
 * and decides whether splash loading has stalled. When splashTask has started, only unfinished
 * subtasks other than lastTask count as a stall. Before it starts, every pass reaches a report. A
 * report sets a Crashlytics key per command, with splashTask expanded into one cmdGroup_ key per
 * subtask, and records an exception.
 */
package app.splash

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import kotlinx.coroutines.delay

// Once the file check is done, waits 5 s and reports to Crashlytics which commands are still unfinished.
suspend fun SplashActivity.checkLoading() {
    // Loops for as long as the key_check_file bundle is absent, waiting 100 ms on each pass.
    while (true) {
        if (viewModel.handle.get<Bundle>("key_check_file") != null) {
            delay(5000)
            // Starts true, so a report is always sent when splashTask has not started.
            var shouldReport = true
            val crashlytics = FirebaseCrashlytics.getInstance()
            if (splashTask.started) {
                val categories = splashTask.subTasks()
                shouldReport = false
                // lastTask may still be running without triggering a report.
                for (i in categories.indices) {
                    val leaf = categories[i]
                    if (!leaf.isFinished() && leaf != lastTask) {
                        shouldReport = true
                        break
                    }
                }
            }
            // Only lastTask or nothing is unfinished, so exit without reporting.
            if (!shouldReport) break
            if (splashTask.started) {
                crashlytics.setCustomKeys {
                    viewModel.forEachCommand { command ->
                        if (command == splashTask) {
                            val categories = splashTask.subTasks()
                            for (i in categories.indices) {
                                val leaf = categories[i]
                                // Each subtask gets its own key: a subtask named X becomes
                                // cmdGroup_X with its finished flag.
                                key("cmdGroup_" + leaf.getName(), leaf.isFinished())
                            }
                        } else {
                            key(command.getName(), command.isFinished())
                        }
                    }
                }
                crashlytics.recordException(IllegalStateException("splash loading too delayed"))
            } else {
                crashlytics.setCustomKeys {
                    viewModel.forEachCommand { command ->
                        key(command.getName(), command.isFinished())
                    }
                }
                crashlytics.recordException(IllegalStateException("splash loading too delayed"))
            }
            // Exits after one report, so the check never repeats.
            break
        }
        delay(100)
    }
}
