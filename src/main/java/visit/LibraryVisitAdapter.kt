package visit

import app.tabs.TabKey
import menu.update.MenuUpdateRepository

/** Marks a library menu tab as checked: stores its visit now, with no new items left. */
class LibraryVisitAdapter(private val visitRepository: MenuUpdateRepository) {
    suspend fun setChecked(tab: TabKey) = visitRepository.saveMenuUpdate(tab)
}
