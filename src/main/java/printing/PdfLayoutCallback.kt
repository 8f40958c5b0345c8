/*
 * Turns PrintDocumentAdapter's two stages into a file. After layout finishes it opens the file for
 * writing, asks the adapter to write every page, and reports the outcome to PdfPrintSession. A
 * successful write closes the descriptor and reports the file through session.post. A failed or
 * cancelled write closes the descriptor, deletes the partial file and calls onError. A failed or
 * cancelled layout reports at once without writing anything.
 */
package printing

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File

/**
 * Once the adapter has laid out the document, writes all its pages into [file] and reports the
 * result to [session].
 */
class PdfLayoutCallback(
    private val adapter: PrintDocumentAdapter,
    private val session: PdfPrintSession,
    private val file: File,
) : PrintDocumentAdapter.LayoutResultCallback() {

    override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
        // If the file cannot be opened, the error is reported and onWrite is never called.
        val descriptor = try {
            file.parentFile?.mkdirs()
            ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_READ_WRITE
            )
        } catch (e: Exception) {
            session.onError(e)
            return
        }
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>?) {
                // The descriptor is closed before onSuccess, so the file is complete when the
                // caller receives it.
                session.post {
                    descriptor.close()
                    session.onSuccess(file)
                }
            }

            override fun onWriteFailed(error: CharSequence?) {
                descriptor.close()
                file.delete()
                session.onError(Exception(error?.toString()))
            }

            // Cancellation takes the failure path, so the partial file is removed.
            override fun onWriteCancelled() = onWriteFailed("Writing the PDF was cancelled.")
        })
    }

    override fun onLayoutFailed(error: CharSequence?) {
        session.onError(Exception(error?.toString()))
    }

    override fun onLayoutCancelled() = onLayoutFailed("Laying out the PDF was cancelled.")
}
