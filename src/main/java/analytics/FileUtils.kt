package analytics

import java.io.File

object FileUtils {
    /** True when [file]'s folder exists or could be made. */
    @JvmStatic
    fun ensureParentDirectory(file: File): Boolean = file.parentFile?.let { it.isDirectory || it.mkdirs() } ?: true
}
