/*
 * Looks for a "not responding" entry of this app's own uid among the processes the system reports
 * in an error state, and saves the main thread's stack trace as an ANR record. A record is saved
 * only when the stack differs from the last saved one and the main thread is judged SDK-related.
 * Any throwable goes to CrashReporter instead of escaping.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import app.crash.CrashReporter
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import org.json.JSONArray

object AnrDetector {

    private val uid = android.os.Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private var lastReport = ""
    private val checkTask = Runnable { checkForAnr(FacebookSdk.getApplicationContext().getSystemService(android.content.Context.ACTIVITY_SERVICE) as ActivityManager) }

    @JvmStatic
    fun checkForAnr(em: ActivityManager) {
        if (app.crash.CrashReporter.isRetained(AnrDetector::class.java)) return
        try {
            // A null list from the system ends the check with nothing saved.
            for (proc in em.processesInErrorState ?: return) {
                // only "not responding" entries of this app's own uid
                if (proc.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    || proc.uid != uid
                ) continue

                val mt = Looper.getMainLooper().thread
                val stackArray = JSONArray()
                for (element in mt.stackTrace) {
                    stackArray.put(element.toString())
                }
                val stack = stackArray.toString()
                if (stack == lastReport) continue
                if (!InstrumentUtility.isSDKRelatedThread(mt)) continue

                // Remembered only after passing the SDK check, so a stack rejected there is
                // checked again on the next scan.
                lastReport = stack
                InstrumentData(proc.shortMsg, stack).save()
            }
        } catch (t: Throwable) {
            CrashReporter.report(t, AnrDetector::class.java)
        }
    }
}
