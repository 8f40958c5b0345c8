/*
 * Declares suspending steps to prepare, download and save files named by a prefix, and to clear
 * everything.
 */
package talroren

import android.content.Context

interface DataLoader {
    suspend fun prepare()
    suspend fun downloadFile(context: Context, filePrefix: String)
    suspend fun saveFile(context: Context, filePrefix: String)
    suspend fun clearAll()
}
