package app.word.repository

import android.text.SpannableStringBuilder
import android.widget.TextView
import app.util.LanguageCode
import com.jalnelia.mangolingo.db.Derivation
import com.jalnelia.mangolingo.db.SimpleWord

interface SimpleWordRepository2 {
    val isLoaded: Boolean
    val textHelper: LanguageCode

    suspend fun insertWords(words: Array<SimpleWord>)

    suspend fun insertDerivations(derivations: Array<Derivation>)

    suspend fun findWord(original: String): SimpleWord?

    fun clear()

    suspend fun buildHighlightedText(words: Array<String>, textView: TextView, colorSurfacePrimary: Int): SpannableStringBuilder
}
