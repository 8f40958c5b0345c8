/*
 * Declares the storage operations for per-menu update records: LiveData streams of all records or
 * of selected ones, single and batch writes, and suspend lookups by tab key or by a list of menu
 * ids.
 */
package app.menu.update

import androidx.lifecycle.LiveData
import app.tabs.TabKey
import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable

interface MenuUpdateInfoDataSource {
    fun getUpdateInfoLiveData(): LiveData<List<MenuUpdateInfoTable>>
    suspend fun insertUpdateInfo(table: MenuUpdateInfoTable)
    suspend fun findUpdateInfo(tabKey: TabKey): MenuUpdateInfoTable?
    suspend fun findUpdateInfoList(menuIds: List<String>): List<MenuUpdateInfoTable>
    suspend fun replaceUpdateInfoList(items: List<MenuUpdateInfoTable>)
    fun getUpdateInfoLiveDataList(menuIds: List<String>): LiveData<List<MenuUpdateInfoTable>>
}
