/*
 * Stores and reads the GarvaVik entity through a suspend save returning Int, a LiveData stream and
 * a one-shot read, beside preference-backed settings.
 */
package setting

import androidx.lifecycle.LiveData

import com.jalnelia.mangolingo.data.entity.setting.GarvaVik

interface SettingRepository {
    suspend fun saveGarvaVik(garvaVik: GarvaVik): Int
    fun getGarvaVikLiveData(): LiveData<GarvaVik>
    suspend fun getGarvaVik(): GarvaVik?

    fun setSubLangCode(subLangCode: String)
    fun getSubLangCode(): String

    fun setPlayerWordAid(on: Boolean)
    fun isPlayerWordAidOn(): Boolean

    fun getProblemSeed(): Long

    fun clearSettings()
}
