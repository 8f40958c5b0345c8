package history

import menu.update.MenuUpdateRepository

/** The visit records of the theme tab (ThemeMenuViewModel), kept in the menu update repository. */
class VisitHistoryStore(val visitRepository: MenuUpdateRepository)
