/*
 * Splits the settings contract across three stores. GarvaVik calls go to the GarvaVikSource on the
 * IO dispatcher and convert rows with TimestampMapper. The plain settings read and write
 * SettingPref or PlayerPref directly.
 */
package setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.data.table.GarvaVikTable
import com.jalnelia.mangolingo.prefs.PlayerPref
import com.jalnelia.mangolingo.prefs.SettingPref

import app.data.purpose.GarvaVikSource

import mapper.TimestampMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SettingRepositoryImpl(
    private val garvaVikDao: GarvaVikSource,
    private val settingPref: SettingPref,
    private val playerPref: PlayerPref
) : SettingRepository {

    /**
     * Public so GarvaVikMapper can reuse this instance for the LiveData path.
     */
    val garvaVikMapper = TimestampMapper()

    override suspend fun saveGarvaVik(garvaVik: GarvaVik): Int = withContext(Dispatchers.IO) {
        val table = garvaVikMapper.run {
            GarvaVikTable(
                id = garvaVik.id,
                code = garvaVik.code,
                name = garvaVik.name,
                title = garvaVik.title,
                updatedAt = garvaVik.updatedAt
            )
        }
        // Its return value becomes the Int result of saveGarvaVik.
        garvaVikDao.saveTable(table)
    }

    override fun getGarvaVikLiveData(): LiveData<GarvaVik> {
        // The table stream is transformed with GarvaVikMapper; since it passes null through, the
        // cast only changes the declared type.
        return garvaVikDao.observeTable().map(GarvaVikMapper(this)::apply) as LiveData<GarvaVik>
    }

    override suspend fun getGarvaVik(): GarvaVik? = withContext(Dispatchers.IO) {
        // Returns null when the source has no current row.
        garvaVikDao.getCurrentTable()?.let(garvaVikMapper::map)
    }

    override fun setSubLangCode(subLangCode: String) {
        settingPref.subLangCode = subLangCode
    }

    override fun setPlayerWordAid(on: Boolean) {
        playerPref.setPlayerWordAid(on)
    }

    override fun getSubLangCode(): String {
        return settingPref.subLangCode
    }

    override fun clearSettings() {
        // Only SettingPref is cleared; the word aid flag kept in PlayerPref stays.
        settingPref.removeAll()
    }

    override fun isPlayerWordAidOn(): Boolean {
        return playerPref.checkPlayerWordAidOn()
    }

    override fun getProblemSeed(): Long {
        return settingPref.problemSeed
    }
}
