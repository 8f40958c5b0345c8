package mapper

import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.data.table.GarvaVikTable

/** Maps a stored learning-purpose row to the learning purpose. */
class TimestampMapper {
    fun map(table: GarvaVikTable): GarvaVik =
        GarvaVik(id = table.id, code = table.code, name = table.name, title = table.title, updatedAt = table.updatedAt)
}
