package analytics

import java.io.Closeable
import java.io.IOException

object StreamUtils {
    /** Closes [stream] if there is one, ignoring a failure to close. */
    @JvmStatic
    fun closeQuietly(stream: Closeable?) {
        try {
            stream?.close()
        } catch (e: IOException) {
        }
    }
}
