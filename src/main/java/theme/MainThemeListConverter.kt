package theme

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.gson

/**
 * Stores a list of MainTheme as JSON text (learning_result.related_theme_list); a null column reads
 * back as null.
 */
class MainThemeListConverter {
    @TypeConverter
    fun toString(list: List<MainTheme>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun fromString(json: String?): List<MainTheme>? =
        json?.let { gson.fromJson<List<MainTheme>>(it, object : TypeToken<List<MainTheme>>() {}.type) }
}
