/*
 * Declares data access for menu update info rows. The observe methods return LiveData that follows
 * the table, while the suspend methods perform one-off reads, inserts and deletes. getByMenuId has
 * a nullable result.
 */
package app.data.menu

import androidx.lifecycle.LiveData
import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable

abstract class MenuUpdateInfoDao {
    abstract fun observeAll(): LiveData<List<MenuUpdateInfoTable>>

    abstract suspend fun getByMenuId(menuId: String): MenuUpdateInfoTable?

    abstract fun observeByMenuIds(menuIds: List<String>): LiveData<List<MenuUpdateInfoTable>>

    abstract suspend fun getByMenuIds(menuIds: List<String>): List<MenuUpdateInfoTable>

    abstract suspend fun insertAll(items: List<MenuUpdateInfoTable>)

    abstract suspend fun insert(menuUpdateInfo: MenuUpdateInfoTable)

    abstract suspend fun deleteAll()
}
