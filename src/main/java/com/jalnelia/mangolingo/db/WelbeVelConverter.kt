/*
 * Maps WelbeVelType to and from its key string for Room; reading scans all enum values and gives
 * null for null or an unmatched key.
 */
package com.jalnelia.mangolingo.db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

@ProvidedTypeConverter
class WelbeVelConverter {
    @TypeConverter
    fun fromValue(json: String?) =
        WelbeVelType.values().run {
            firstOrNull {
                it.key == json
            }
        }

    @TypeConverter
    fun toValue(type: WelbeVelType?) =
        when {
            type != null ->
                type.key
            else -> null
        }
}
