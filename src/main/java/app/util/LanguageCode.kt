/*
 * Lists the supported familiar languages, each pairing a short code with the string resource that
 * names it, and maps codes back to constants.
 */
package app.util

import com.jalnelia.mangolingo.R

enum class LanguageCode(@JvmField val code: String, val stringResId: Int) {
    EN("en", R.string.familiar_language_en), 
    HI("hi", R.string.familiar_language_hi), 
    ID("id", R.string.familiar_language_id), 
    VI("vi", R.string.familiar_language_vi), 
    ES("es", R.string.familiar_language_es), 
    FR("fr", R.string.familiar_language_fr), 
    RU("ru", R.string.familiar_language_ru), 
    KO("ko", R.string.familiar_language_ko);

    companion object {
        /**
         * Matches the exact, case-sensitive code, so "en" gives EN, while "EN" or any unlisted
         * code throws IllegalArgumentException with no message.
         */
        fun fromCode(code: String): LanguageCode {
            return when (code) {
                EN.code -> EN
                HI.code -> HI
                ID.code -> ID
                VI.code -> VI
                ES.code -> ES
                FR.code -> FR
                RU.code -> RU
                KO.code -> KO
                else -> throw IllegalArgumentException()
            }
        }
    }
}
