/*
 * Room access to the simple_word table: looks up a whole row or only its pronunciation by word,
 * and bulk-inserts words and derivations, replacing any row that conflicts.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.DerivationTable
import com.jalnelia.mangolingo.data.table.SimpleWordTable

@Dao
abstract class SimpleWordDao {
    /**
     * Gives null when no row has this word.
     */
    @Query("SELECT * FROM simple_word WHERE word = :word")
    abstract suspend fun findWord(word: String): SimpleWordTable?

    @Query("SELECT pron FROM simple_word WHERE word = :word")
    abstract fun findPronounce(word: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertWords(
        items: Array<SimpleWordTable>,
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDerivations(
        items: Array<DerivationTable>,
    )
}
