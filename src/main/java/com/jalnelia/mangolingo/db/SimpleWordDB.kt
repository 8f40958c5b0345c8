package com.jalnelia.mangolingo.db

import app.util.LanguageCode

/**
 * The when has no else branch, so adding a LanguageCode value won't compile until it is mapped
 * here.
 */
fun SimpleWord.getTextByLang(langCode: LanguageCode) =
    when (langCode) {
        LanguageCode.ENGLISH -> en
        LanguageCode.HINDI -> hi
        LanguageCode.INDONESIA -> id
        LanguageCode.VIETNAM -> vi
        LanguageCode.SPANISH -> es
        LanguageCode.FRENCH -> fr
        LanguageCode.RUSSIA -> ru
        LanguageCode.KOREAN -> ko
    }
