package app.util

/** The language whose name is [language] ("ko", "EN" ...), English when none matches. */
fun LanguageCode.Companion.getByLanguage(language: String): LanguageCode =
    LanguageCode.values().firstOrNull { it.name.equals(language, ignoreCase = true) } ?: LanguageCode.EN
