/*
 * Looks up a word through the repository, emits it as LiveData, and caches each non-null result
 * under the queried string. The two synchronous getters read only that cache, so they return null
 * until a lookup for the same key has stored an entry.
 */
package com.jalnelia.mangolingo.viewmodels.word

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.getTextByLang
import app.word.repository.SimpleWordRepository2 as SimpleWordRepository
import app.util.LangCipher

class SimpleWordViewModel(
    val simpleWordRepository: SimpleWordRepository,
    val langEncrypt: LangCipher
) : ViewModel() {
    /**
     * Keyed by the exact string given to findSimpleWord. A repeat lookup overwrites the entry, and
     * entries are never removed.
     */
    val wordCache = HashMap<String, SimpleWord>()

    fun findSimpleWord(word: String): LiveData<SimpleWord?> = liveData(viewModelScope.coroutineContext) {
        val simpleWord = simpleWordRepository.findWord(word)
        if (simpleWord != null) {
            wordCache[word] = simpleWord
        }
        emit(simpleWord)
    }

    fun getDecryptedWord(word: String): String? {
        val simpleWord = wordCache[word] ?: return null
        return simpleWord.getTextByLang(simpleWordRepository.getWelroRo())
    }

    fun getPronounce(word: String): String? {
        val simpleWord = wordCache[word] ?: return null
        return simpleWord.pronounce
    }
}
