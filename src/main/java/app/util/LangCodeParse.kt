package app.util

/** LanguageCode under the name the language settings use. */
typealias LangCode = LanguageCode

/** The language of a stored code ("en", "ko" ...), English when none matches. */
fun LanguageCode.Companion.parse(code: String): LanguageCode = getByLanguage(code)

/** The language's display name. */
val LanguageCode.strId: Int get() = stringResId
