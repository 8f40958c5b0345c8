/*
 * Room converter that stores a SelleNoType as its code string.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter

class SelleNoTypeConverter {
    @TypeConverter
    fun fromCode(code: String?): SelleNoType? {
        // Any code other than the three listed, null included, maps to null instead of throwing.
        return when (code) {
            SelleNoType.TYPE_A.code -> SelleNoType.TYPE_A
            SelleNoType.TYPE_B.code -> SelleNoType.TYPE_B
            SelleNoType.TYPE_E.code -> SelleNoType.TYPE_E
            else -> null
        }
    }

    @TypeConverter
    fun toCode(type: SelleNoType?): String? {
        return type?.code
    }
}
