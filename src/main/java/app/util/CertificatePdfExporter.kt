/*
 * Renders a Certification into a landscape A4 PDF in the app's files directory by filling an HTML
 * template and printing it through an offscreen WebView. A caller sets certification, onSuccess
 * and onFailure, then calls generatePdf. generatePdf fills the template, then either reports an
 * existing non-empty file at once or loads the HTML into a new WebView. When that page finishes,
 * PrintWebViewClient passes the WebView's print adapter to a PdfPrintSession, whose outcome
 * reaches SuccessCallback or ErrorCallback. Both callbacks call clearState, so every export needs
 * its inputs set again.
 */
package app.util

import android.content.Context
import android.print.PrintAttributes
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.certification.Certification
import printing.PdfLayoutCallback
import printing.PdfPrintSession
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Exports a certificate as a PDF document.
 *
 * @param context the context of the application.
 */
class CertificatePdfExporter(val context: Context) {

    /**
     * Holds the WebView created by generatePdf so it stays referenced while the page loads and
     * prints; clearState sets it back to null.
     */
    var webView: WebView? = null
    @JvmField var certification: Certification? = null
    /**
     * A callback handler for success.
     */
    @JvmField var onSuccess: ((File) -> Unit)? = null
    /**
     * A callback handler for failure.
     */
    @JvmField var onFailure: ((Exception) -> Unit)? = null
    /**
     * One shared instance goes to every PdfPrintSession and forwards to whichever onSuccess is set
     * at that moment, then clears all state.
     */
    val successCallback = SuccessCallback()
    val errorCallback = ErrorCallback()

    /**
     * Prints the loaded page into a PDF file once loading has finished.
     *
     * @property webView the WebView to be used for PDF generation.
     * @property fileName the file name for saving the PDF.
     * @property exporter the exporter instance that manages the generation.
     */
    inner class PrintWebViewClient(
        private val webView: WebView,
        private val fileName: String,
        private val exporter: CertificatePdfExporter
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            val printAdapter = webView.createPrintDocumentAdapter(fileName)
            try {
                if (exporter.certification == null) {
                    exporter.onFailure?.invoke(Exception("Empty or null content."))
                    exporter.clearState()
                    return
                }
                val filesDir = context.filesDir.absolutePath
                val file = File(filesDir, certification!!.fileName)
                // Fixes the output to landscape ISO A4 at 600 by 600 dpi with no minimum margins.
                val printAttributes = PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4.asLandscape())
                    .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build()
                val printSession = PdfPrintSession(printAttributes, successCallback, errorCallback)
                try {
                    // The print thread is started before onLayout is requested; an exception from
                    // either step goes to the session's onError rather than straight to onFailure.
                    printSession.printThread().start()
                    printAdapter.onLayout(
                        null,
                        printSession.attributes,
                        null,
                        PdfLayoutCallback(printAdapter, printSession, file),
                        null
                    )
                } catch (e: Exception) {
                    printSession.onError(e)
                }
            } catch (e: Exception) {
                exporter.onFailure?.invoke(e)
            }
        }
    }

    fun generatePdf() {
        if (certification == null) {
            onFailure?.invoke(Exception("Empty or null content."))
            clearState()
            return
        }
        // Uses the parsed issuance date in epoch milliseconds, or the current time when the date
        // is null or parsing returns null.
        val issuanceTime = certification!!.issuanceDate
            ?.let { serverDateFormat.parse(it)?.time }
            ?: Date().time
        val dateText = SimpleDateFormat("", Locale.US).format(issuanceTime)
        val isSample = if (certification!!.isSample) "1" else "0"
        // Builds a quoted, comma-separated list of escaped values: abilities A and B's become
        // 'A','B\'s', and an empty list yields ''.
        val userAbilities = certification!!.abilities.joinToString("','", "'", "'") { escapeJsString(it.toString()) }

        // Reads the raw template as UTF-8 line by line, keeping line breaks, then replaces each
        // placeholder token everywhere it occurs.
        val htmlContent = context.resources
            ?.openRawResource(R.raw.certification)
            .use { stream ->
                BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8)).use { reader ->
                    val htmlTemplate = StringBuilder()
                    var line: String? = reader.readLine()
                    while (line != null) {
                        htmlTemplate.append(line).append("\n")
                        line = reader.readLine()
                    }
                    htmlTemplate.toString()
                }
            }
            .replace("ISSUANCE_NUMBER", certification?.issuanceNumber ?: "00000000")
            .replace("USER_CEFR", certification?.cefr!!)
            .replace("IS_SAMPLE", isSample)
            .replace("USER_ABILITIES", userAbilities)
            .replace("GRAMMAR_1", certification!!.grammars[0])
            .replace("GRAMMAR_2", certification!!.grammars[1])
            .replace("GRAMMAR_3", certification!!.grammars[2])
            .replace("REAL_NAME", TextUtils.htmlEncode(certification!!.realName))
            .replace("THEME_TITLE", TextUtils.htmlEncode(certification!!.mainThemeTitle))
            .replace("ISSUANCE_DATE", dateText)

        val fileName = certification!!.fileName
        val pdfFile = File(context.filesDir.absolutePath, fileName)
        // A non-empty file with this name in filesDir counts as already exported and is reported
        // without rendering; an empty file is regenerated.
        if (pdfFile.exists() && pdfFile.length() != 0L) {
            onSuccess?.invoke(pdfFile)
            clearState()
            return
        }

        // Load the HTML content into a WebView and generate a PDF from it.
        webView = WebView(context).apply {
            // Clearing history and cache and fixing text zoom at 100 percent keep the page scale
            // independent of user text-size settings; JavaScript is enabled so scripts in the page
            // run.
            this.clearHistory()
            this.clearCache(true)
            this.settings.textZoom = 100
            this.settings.javaScriptEnabled = true
            this.webViewClient = PrintWebViewClient(this, fileName, this@CertificatePdfExporter)
            // The android_res base URL lets relative references in the HTML resolve against app
            // resources; printing starts in onPageFinished.
            this.loadDataWithBaseURL("file:///android_res/", htmlContent, "text/html", "utf-8", null)
        }
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder()
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<' -> sb.append("\\u003C")
                '>' -> sb.append("\\u003E")
                '&' -> sb.append("\\u0026")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Resets every input and callback, so generatePdf needs a new certification and handlers
     * before the next export.
     */
    fun clearState() {
        webView = null
        certification = null
        onSuccess = null
        onFailure = null
    }

    /**
     * Success callback for PDF generation.
     */
    inner class SuccessCallback : (File) -> Unit {
        override fun invoke(file: File) {
            onSuccess?.invoke(file)
            clearState()
        }
    }

    /**
     * Failed callback for PDF generation.
     */
    inner class ErrorCallback : (Exception) -> Unit {
        override fun invoke(e: Exception) {
            onFailure?.invoke(e)
            clearState()
        }
    }
}
