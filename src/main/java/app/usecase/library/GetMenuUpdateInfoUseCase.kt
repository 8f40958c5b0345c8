/*
 * Returns the saved menu update info for a tab. When none is stored, it builds a new record from
 * the tab's key, using the current time for both times and zero between them, without saving it.
 */
package app.usecase.library

import app.tabs.TabKey
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import java.util.Calendar
import menu.update.MenuUpdateRepository

class GetMenuUpdateInfoUseCase(
    private val visitRepository: MenuUpdateRepository
) {

    suspend operator fun invoke(TabKey: TabKey): MenuUpdateInfo {
        val currentTime = Calendar.getInstance().timeInMillis
        var info = visitRepository.findMenuUpdate(TabKey)
        if (info == null) {
            info = MenuUpdateInfo(TabKey.key(), currentTime, 0, currentTime)
        }
        return info
    }

}
