/*
 * Turns MenuUpdateInfoTable rows into MenuUpdateInfo entities through the VisitRepository's
 * converter. It gives one result per row in the same order, and an empty list maps to an empty
 * list.
 */
package menu.update

import androidx.arch.core.util.Function
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable

internal class MenuUpdateInfoMapper(
    private val repository: VisitRepository
) : Function<List<MenuUpdateInfoTable>, List<MenuUpdateInfo>> {

    override fun apply(input: List<MenuUpdateInfoTable>): List<MenuUpdateInfo> {
        return input.map { table ->
            repository.converter.toMenuUpdateInfo(table)
        }
    }
}
