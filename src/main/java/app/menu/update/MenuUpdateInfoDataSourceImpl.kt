/*
 * Implements MenuUpdateInfoDataSource by passing each call one-to-one to MenuUpdateInfoDao, with
 * no caching or mapping; the LiveData methods return the DAO's streams directly.
 */
package app.menu.update

import androidx.lifecycle.LiveData
import app.data.menu.MenuUpdateInfoDao
import app.tabs.TabKey
import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable

class MenuUpdateInfoDataSourceImpl(val database: MenuUpdateInfoDao) :
    MenuUpdateInfoDataSource {

    override fun getUpdateInfoLiveData(): LiveData<List<MenuUpdateInfoTable>> {
        return database.observeAll()
    }

    override suspend fun insertUpdateInfo(table: MenuUpdateInfoTable) {
        database.insert(table)
    }

    override suspend fun findUpdateInfo(tabKey: TabKey): MenuUpdateInfoTable? {
        // The tab key becomes a menu id string through key(), so lookups by TabKey and by menuIds
        // go through the same id.
        return database.getByMenuId(tabKey.key())
    }

    override suspend fun findUpdateInfoList(menuIds: List<String>): List<MenuUpdateInfoTable> {
        return database.getByMenuIds(menuIds)
    }

    override suspend fun replaceUpdateInfoList(items: List<MenuUpdateInfoTable>) {
        // Writes through insertAll and deletes no other rows here, so whether existing rows are
        // overwritten depends on the DAO's insert conflict rule.
        database.insertAll(items)
    }

    override fun getUpdateInfoLiveDataList(menuIds: List<String>): LiveData<List<MenuUpdateInfoTable>> {
        return database.observeByMenuIds(menuIds)
    }
}
