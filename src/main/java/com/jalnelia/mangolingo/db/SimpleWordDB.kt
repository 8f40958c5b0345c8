/*
 * Picks the SimpleWord translation field for a language code, with each code mapped to the
 * property of the same name.
 */
package com.jalnelia.mangolingo.db

import app.util.LanguageCode

fun SimpleWord.getTextByLang(langCode: LanguageCode) =
    when (langCode) {
        LanguageCode.EN -> en
        LanguageCode.HI -> hi
        LanguageCode.ID -> id
        LanguageCode.VI -> vi
        LanguageCode.ES -> es
        LanguageCode.FR -> fr
        LanguageCode.RU -> ru
        LanguageCode.KO -> ko
    }
