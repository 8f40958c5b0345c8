package history

import app.tabs.TabKey
import menu.update.MenuUpdateRepository

/** The visit records of the theme tab (ThemeMenuViewModel), kept in the menu update repository. */
class VisitHistoryStore(val visitRepository: MenuUpdateRepository) {
    /** Records a visit of the tab, so its updates count as seen. */
    suspend fun setChecked(tabKey: TabKey) = visitRepository.saveMenuUpdate(tabKey)
}
