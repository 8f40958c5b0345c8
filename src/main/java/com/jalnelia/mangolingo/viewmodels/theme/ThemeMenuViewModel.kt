package com.jalnelia.mangolingo.viewmodels.theme

import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import history.VisitHistoryStore
import app.di.theme.MenuUpdateFunction
import app.theme.ThemeTabMenuMapper
import menu.update.MenuUpdateRepository

class ThemeMenuViewModel(visitRepository: MenuUpdateRepository) : ViewModel() {
    val visitHistoryStore = VisitHistoryStore(visitRepository)

    val visitHistory = Transformations.a(visitRepository.getUpdateLiveData(), ThemeTabMenuMapper())
    /**
     * The summary is built from the already mapped visitHistory, so it follows each mapped update
     * rather than the raw repository stream.
     */
    val visitHistorySummary = Transformations.a(
        visitHistory,
        MenuUpdateFunction(this)
    )
}
