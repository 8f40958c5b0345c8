/*
 * Maps the repository's menu update records into theme tab data and a summary for the theme menu,
 * and marks theme pages as visited.
 */
package com.jalnelia.mangolingo.viewmodels.theme

import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import history.VisitHistoryStore
import app.di.theme.MenuUpdateFunction
import app.theme.ThemeTabMenuMapper
import menu.update.MenuUpdateRepository

import androidx.lifecycle.viewModelScope
import app.tabs.TabKey
import kotlinx.coroutines.launch

class ThemeMenuViewModel(visitRepository: MenuUpdateRepository) : ViewModel() {
    val visitHistoryStore = VisitHistoryStore(visitRepository)

    /**
     * The cast lets the mapper receive a null list; each emitted list passes through
     * ThemeTabMenuMapper.apply.
     */
    @Suppress("UNCHECKED_CAST")
    val visitHistory = (visitRepository.getUpdateLiveData() as LiveData<List<MenuUpdateInfo>?>).map(ThemeTabMenuMapper()::apply)
    /**
     * Derived from visitHistory, so it recomputes whenever the mapped tab data changes;
     * MenuUpdateFunction receives this ViewModel.
     */
    val visitHistorySummary = visitHistory.map(
        MenuUpdateFunction(this)::apply
    )

    /** Marks theme [themeId]'s page as seen (its update badge in the theme tab clears). */
    fun postThemeIdFlow(themeId: Int) = viewModelScope.launch {
        visitHistoryStore.setChecked(TabKey.ThemeNumberTab(themeId))
    }
}
