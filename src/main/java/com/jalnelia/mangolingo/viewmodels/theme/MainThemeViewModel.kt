/*
 * Loads the main theme list and the user's theme into LiveData and merges them with menu update
 * records into one mediator for the theme screen. The init block creates both MutableLiveData
 * holders and fills them from use cases in viewModelScope coroutines. It then registers the two
 * holders and the visit repository's menu updates as sources of themeMediator, which has one
 * handler per source: mainThemeListUpdate, menuInfoUpdate and userThemeUpdate.
 * selectedThemeMediator follows the first theme of each list and keeps currentUserTheme in step
 * with the user theme. reloadThemeData fetches both values again, which pushes fresh values
 * through both mediators.
 */
package com.jalnelia.mangolingo.viewmodels.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import kotlinx.coroutines.launch
import app.libversion.VersionSetHolder
import app.theme2.ThemeRepository
import app.theme.CancelNextThemeUseCase
import app.theme.GetMainThemeListUseCase
import app.theme.GetUserThemeUseCase
import app.theme.SetNextThemeUseCase
import app.di.theme.mainThemeListUpdate
import app.di.theme.menuInfoUpdate
import app.di.theme.userThemeUpdate
import menu.update.VisitRepository

class MainThemeViewModel(
    themeRepository: ThemeRepository,
    visitRepository: VisitRepository
) : ViewModel() {
    val themeListRepository = GetMainThemeListUseCase(themeRepository, visitRepository)
    val userThemeRepository = GetUserThemeUseCase(themeRepository)
    val defaultThemeConfig = VersionSetHolder(9, null)
    val themeSettingsRepository = SetNextThemeUseCase(themeRepository)
    val themeMenuRepository = CancelNextThemeUseCase(themeRepository)

    /**
     * Mediator sources are observed only while the mediator itself has an active observer; when
     * observation starts, the sources deliver their latest values.
     */
    val themeMediator = MediatorLiveData<List<Any>>()
    @JvmField val selectedThemeMediator = MediatorLiveData<MainTheme>()

    @JvmField val mainThemeList: MutableLiveData<List<MainTheme>>
    @JvmField val userThemeLiveData: MutableLiveData<UserTheme?>
    val menuUpdateInfoList: LiveData<List<MenuUpdateInfo>>
    var hasLoaded = false
    var currentUserTheme: UserTheme? = null

    val themes get() = mainThemeList

    val themeState get() = themeMediator

    init {
        mainThemeList =
            MutableLiveData<List<MainTheme>>().apply {
                viewModelScope.launch {
                    themeListRepository.getMainThemeList().also { value = it }
                }
            }

        userThemeLiveData = MutableLiveData<UserTheme?>().apply {
            viewModelScope.launch {
                userThemeRepository.getUserTheme().also { value = it }
            }
        }

        menuUpdateInfoList = visitRepository.getAllMenuUpdates()

        themeMediator.addSource(mainThemeList) {
            mainThemeListUpdate(this, it)
        }
        themeMediator.addSource(menuUpdateInfoList) {
            menuInfoUpdate(this, it)
        }
        themeMediator.addSource(userThemeLiveData) {
            userThemeUpdate(this, it)
        }

        // An empty list leaves the selected theme unchanged; otherwise every list update makes its
        // first theme the selection, replacing any earlier choice.
        selectedThemeMediator.addSource(mainThemeList) { themes ->
            themes.firstOrNull()?.let { selectedThemeMediator.value = it }
        }
        // This source never sets a value on selectedThemeMediator; it only updates
        // currentUserTheme while the mediator is observed.
        selectedThemeMediator.addSource(userThemeLiveData) { userTheme ->
            currentUserTheme = userTheme
        }

        viewModelScope.launch {
            mainThemeList.value = themeListRepository.getMainThemeList()
        }
        viewModelScope.launch {
            userThemeLiveData.value = userThemeRepository.getUserTheme()
        }
    }

    fun reloadThemeData() {
        viewModelScope.launch {
            mainThemeList.value = themeListRepository.getMainThemeList()
        }
        viewModelScope.launch {
            userThemeLiveData.value = userThemeRepository.getUserTheme()
        }
    }
}
