/*
 * Sets out the storage contract for WelbeVel boards by level: cached, remote and combined loads,
 * local saves and deletes, a LiveData view, and remote saves that return a Result.
 */
package app.welbevel

import androidx.lifecycle.LiveData
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.WelbeVelData

interface WelbeVelRepository2 {
    suspend fun loadBoard(levelId: Int): List<WelbeVelData>

    /**
     * Unlike loadBoard, this can return null instead of a list.
     */
    suspend fun loadCached(levelId: Int): List<WelbeVelData>?

    suspend fun loadRemote(levelId: Int): List<WelbeVelData>

    suspend fun saveAll(list: List<WelbeVelData>)

    suspend fun saveOne(board: WelbeVelData)

    fun observeBoard(levelId: Int): LiveData<List<WelbeVelData>?>

    suspend fun save(
        user: User,
        levelId: Int,
    ): Result<Int>

    suspend fun sendBoard(
        board: WelbeVelData,
        user: User,
        count: Int,
    ): Result<Void?>

    suspend fun delete(levelId: Int)

    suspend fun clearAll()
}
