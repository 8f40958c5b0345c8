package app.util

import com.jalnelia.mangolingo.R

enum class LanguageCode(val code: String, val stringResId: Int) {
    EN("", R.string.familiar_language_en), 
    HI("", R.string.familiar_language_hi), 
    ID("", R.string.familiar_language_id), 
    VI("", R.string.familiar_language_vi), 
    ES("", R.string.familiar_language_es), 
    FR("", R.string.familiar_language_fr), 
    RU("", R.string.familiar_language_ru), 
    KO("", R.string.familiar_language_ko);

    companion object {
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
