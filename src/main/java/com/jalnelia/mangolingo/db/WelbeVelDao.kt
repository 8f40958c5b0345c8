package com.jalnelia.mangolingo.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.WelbeVelDataTable

@Dao
interface WelbeVelDao {
    /**
     * The LiveData emits again whenever the study_board table changes.
     */
    @Query("SELECT * FROM study_board WHERE id = :id")
    fun observeStudyBoards(id: Int): LiveData<List<WelbeVelDataTable>>

    @Query("SELECT * FROM study_board WHERE id = :id")
    suspend fun getStudyBoards(id: Int): List<WelbeVelDataTable>

    /**
     * The type is bound through WelbeVelConverter, so it is matched against its key. If no row
     * matches, nothing changes.
     */
    @Query("UPDATE study_board SET in_progress = 1 WHERE type = :item AND id = :id")
    suspend fun updateProgress(item: WelbeVelType, id: Int)

    /**
     * Removes rows for every id. deleteWelbeVel removes just one id.
     */
    @Query("DELETE FROM study_board")
    suspend fun deleteAllStudyBoards()

    /**
     * REPLACE overwrites rows that have the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStudyBoards(vararg items: WelbeVelDataTable)

    @Query("DELETE FROM study_board WHERE id = :id")
    suspend fun deleteWelbeVel(id: Int)

    @Query("SELECT * FROM study_board WHERE type = :type AND id = :id")
    suspend fun getStudyBoardsByType(type: WelbeVelType, id: Int): List<WelbeVelDataTable>

    // A round's board (the repository's callers pass rounds, the queries above take a row id).
    @Query("SELECT * FROM study_board WHERE round = :round")
    fun observeRoundBoards(round: Int): LiveData<List<WelbeVelDataTable>>

    @Query("SELECT * FROM study_board WHERE round = :round")
    suspend fun getRoundBoards(round: Int): List<WelbeVelDataTable>

    @Query("SELECT * FROM study_board WHERE type = :type AND round = :round")
    suspend fun getRoundBoardsByType(type: WelbeVelType, round: Int): List<WelbeVelDataTable>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWelbeVel(data: WelbeVelDataTable)
}
