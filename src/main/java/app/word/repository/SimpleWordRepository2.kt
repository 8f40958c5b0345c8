/*
 * Contract for a word repository: load state, inserting words and derivations, lookup by original
 * text, clearing, and building highlighted text for a TextView from a word list.
 */
package app.word.repository

import android.text.SpannableStringBuilder
import android.widget.TextView
import app.util.LanguageCode
import com.jalnelia.mangolingo.db.Derivation
import com.jalnelia.mangolingo.db.SimpleWord

interface SimpleWordRepository2 {
    fun isLoaded(): Boolean
    fun getWelroRo(): LanguageCode

    suspend fun insertWords(vararg words: SimpleWord)

    suspend fun insertDerivations(vararg derivations: Derivation)

    suspend fun findWord(original: String): SimpleWord?

    fun clear()

    suspend fun buildHighlightedText(words: Array<String>?, textView: TextView?, colorSurfacePrimary: Int): SpannableStringBuilder?
}
