/*
 * Collects the stored ANR report files, keeps the valid ones, sorts them by their own ordering and
 * uploads the first five under "anr_reports". The upload goes through
 * InstrumentUtility.sendReports with a callback built from the full sorted list, not just the five
 * sent. Failures are passed to CrashReporter.
 */
package app.anr

import app.crash.CrashReporter
import com.facebook.internal.instrument.InstrumentData
import app.reports.ReportFileFilter
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.Utility
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray

object AnrReportUploader {
    private val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        if (app.crash.CrashReporter.isRetained(AnrReportUploader::class.java)) return
        try {
            // Nothing is sent while Utility.isDataProcessingRestricted is true.
            if (Utility.isDataProcessingRestricted) return

            val dir = InstrumentUtility.getInstrumentReportDir()
            // A missing report directory yields an empty list rather than an error.
            var reports = dir?.listFiles(ReportFileFilter.INSTANCE)?.map {
                InstrumentData.Builder.load(it)
            } ?: listOf()
            reports = reports.filter { it.isValid() }.sortedWith { first, second -> first.compareTo(second) }

            // at most five reports go into one upload
            val metas = JSONArray()
            for (i in 0 ..< reports.size.coerceAtMost(5)) {
                metas.put(reports[i])
            }
            InstrumentUtility.sendReports("anr_reports", metas, AnrReportsCallback(reports))
        } catch (t: Throwable) {
            CrashReporter.report(t, AnrReportUploader::class.java)
        }
    }
}
