/*
 * Clears the cache directory by walking it depth-first and reports the run through LiveData: null
 * while working, then true.
 */
package app.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import java.io.File
import kotlin.coroutines.CoroutineContext

class UtilLocalDataSource(private val cacheDir: File) : CacheClearer {
    fun deleteRecursively(file : File) {
        if (file.isDirectory) {
            // Children go first because a directory cannot be deleted while it still has entries;
            // a null listing skips the loop.
            file.listFiles()?.forEach{deleteRecursively(it)}
        }
        try {
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun deleteCache(coroutineContext: CoroutineContext): LiveData<Boolean?> = liveData(coroutineContext) {
        // null first, then true once the cache directory has been cleared
        emit(null)
        val files = cacheDir.listFiles()
        // A null listing, from a missing or unreadable directory, still counts as cleared.
        if (files == null) {
            emit(true)
        } else {
            files.forEach{ deleteRecursively(it) }
            emit(true)
        }
    }
}
