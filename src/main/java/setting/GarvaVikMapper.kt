/*
 * Converts an observed GarvaVikTable row to a GarvaVik through the repository's shared
 * TimestampMapper, passing null through unchanged when no row exists.
 */
package setting

import androidx.arch.core.util.Function

import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.data.table.GarvaVikTable

internal class GarvaVikMapper(private val repository: SettingRepositoryImpl) :
    Function<GarvaVikTable?, GarvaVik?> {
        override fun apply(input: GarvaVikTable?): GarvaVik? =
            input?.let(repository.garvaVikMapper::map)
}
