package converter

import androidx.room.TypeConverter
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.gson

/**
 * Stores one MainTheme as JSON text (learning_result.current_theme); a null column reads back as null.
 */
class MainThemeConverter {
    @TypeConverter
    fun toString(theme: MainTheme?): String? = theme?.let { gson.toJson(it) }

    @TypeConverter
    fun fromString(json: String?): MainTheme? = json?.let { gson.fromJson(it, MainTheme::class.java) }
}
