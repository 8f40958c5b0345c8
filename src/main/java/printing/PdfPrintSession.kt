package printing

import android.os.Handler
import android.os.HandlerThread
import android.print.PrintAttributes
import java.io.File

/**
 * One PDF print job: the attributes it lays out with, the thread its file is written from, and the
 * callbacks that report the written file or the failure. Either callback ends the session.
 */
class PdfPrintSession(
    val attributes: PrintAttributes,
    private val onSuccess: (File) -> Unit,
    private val onFailure: (Exception) -> Unit,
) {
    private val thread = HandlerThread("pdf-print")

    fun printThread(): HandlerThread = thread

    /** Runs [block] on the print thread once it has started, else on the caller's thread. */
    fun post(block: () -> Unit) {
        val looper = thread.looper
        if (looper != null) Handler(looper).post(block) else block()
    }

    fun onSuccess(file: File) {
        thread.quitSafely()
        onSuccess.invoke(file)
    }

    fun onError(e: Exception) {
        thread.quitSafely()
        onFailure.invoke(e)
    }
}
