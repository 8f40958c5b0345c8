package com.jalnelia.mangolingo.db

import app.util.LanguageCode

/** The meaning of this word in [langCode], the learner's language. */
fun SimpleWord.getMeaning(langCode: LanguageCode): String = when (langCode) {
    LanguageCode.EN -> en
    LanguageCode.HI -> hi
    LanguageCode.ID -> id
    LanguageCode.VI -> vi
    LanguageCode.ES -> es
    LanguageCode.FR -> fr
    LanguageCode.RU -> ru
    LanguageCode.KO -> ko
}

/** The first definition's translated word, else its definition; null when the word has none. */
fun Word.getMeaning(): String? = defJson?.firstOrNull()?.asJsonObject?.let {
    (it.get(Word.MEAN) ?: it.get(Word.DEFINITION))?.asString
}
