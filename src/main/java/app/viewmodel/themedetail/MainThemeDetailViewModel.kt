/*
 * Holds the state of one theme's detail page, picked by themeId. At construction, coroutines in
 * viewModelScope load the current round pattern id, the matching main theme, the user theme, the
 * sub-themes and the theme tab's last visit time, each into its own LiveData. combinedData
 * rebuilds a filtered list whenever the pattern filters, sub-themes, pattern id or visit time
 * change. mainTheme and distinctCombinedData are derived from that list. refreshData reloads every
 * source except the visit time and pattern filters, and cancelNextTheme calls it after a
 * successful cancel.
 */
package app.viewmodel.themedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.data.MenuMapper
import app.data.MenuPatternFilter
import app.storage.ThemeFileLoader
import app.filter.StarFilter
import app.tabs.TabKey
import app.theme.CancelNextThemeUseCase
import app.theme.GetCurrentRoundPatternIdUseCase
import app.theme.GetMainThemeListUseCase
import app.theme.GetSubThemeListUseCase
import app.theme.GetUserThemeUseCase
import app.theme.SetNextThemeUseCase
import app.theme2.ThemeRepository
import app.usecase.library.GetMenuUpdateInfoUseCase
import app.userhome.UserHomeCardRepository
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme
import kotlinx.coroutines.launch
import menu.update.MenuUpdateRepository

/**
 * The three repositories are used only to build the use cases below, while themeId also selects
 * the sub-themes, the main theme and the visited tab.
 */
class MainThemeDetailViewModel(
    private val themeId: Int,
    themeRepository: ThemeRepository,
    obveRioRepository: UserHomeCardRepository,
    visitRepository: MenuUpdateRepository,
) : ViewModel() {
    private val mainThemeSource: GetMainThemeListUseCase =
        GetMainThemeListUseCase(themeRepository, visitRepository)
    private val subThemeSource: GetSubThemeListUseCase =
        GetSubThemeListUseCase(themeRepository)
    private val themeDataSource: SetNextThemeUseCase =
        SetNextThemeUseCase(themeRepository)
    private val nextThemeSource: CancelNextThemeUseCase =
        CancelNextThemeUseCase(themeRepository)
    private val userThemeSource: GetUserThemeUseCase =
        GetUserThemeUseCase(themeRepository)
    private val patternIdSource: GetCurrentRoundPatternIdUseCase =
        GetCurrentRoundPatternIdUseCase(obveRioRepository)
    private val visitSource: GetMenuUpdateInfoUseCase =
        GetMenuUpdateInfoUseCase(visitRepository)

    /**
     * Starts as an empty list and this class never sets it again, so combinePatterns always gets a
     * non-null filter list here.
     */
    @JvmField val patternIdsLiveData = MutableLiveData(emptyList<StarFilter>())
    /**
     * The value stays unset until the coroutine posts, so an early combinePatterns call reads null
     * for the pattern id.
     */
    @JvmField val currentPatternId = MutableLiveData<Int>().apply {
        viewModelScope.launch {
            val patternId = patternIdSource.getCurrentRoundPatternId()
            this@apply.postValue(patternId)
        }
    }

    /**
     * find keeps the first theme whose id equals themeId, and when none matches, null is posted
     * and observers get null.
     */
    private val mainThemeLiveData = MutableLiveData<MainTheme?>().apply {
        viewModelScope.launch {
            val list = mainThemeSource.getMainThemeList()
            val data = list.find { it.id == themeId }

            postValue(data)
        }
    }

    private val userThemeLiveData = MutableLiveData<UserTheme?>().apply {
        viewModelScope.launch {
            val data = userThemeSource.getUserTheme()
            postValue(data)
        }
    }
    val buttonState: LiveData<UserTheme?> = userThemeLiveData
    val mainThemeState: LiveData<MainTheme?> = mainThemeLiveData

    val themeData = mainThemeState.map(MenuMapper.THEME_MEDAL_MAPPER::apply)

    /**
     * A direct value assignment works here because viewModelScope resumes on the main thread.
     */
    @JvmField val subThemeListLiveData = MutableLiveData<List<SubTheme>>().apply {
        viewModelScope.launch {
            val list = subThemeSource.getSubThemeList(themeId)
            value = list
        }
    }

    // Latest values of the pattern, sub theme, pattern id and visit sources
    @JvmField val combinedData = MediatorLiveData<List<Any>>()
    /** Builds the filtered pattern list the dispatchers set on combinedData (kind 4: the filter mappers). */
    @JvmField val requestLimiter: ThemeFileLoader = ThemeFileLoader(4)
    val patternIdList: LiveData<List<StarFilter>> = patternIdsLiveData
    @JvmField val lastVisitedAt = MutableLiveData<Long>()
    val combinedSource: LiveData<List<Any>> = combinedData

    val mainTheme = combinedSource.map(MenuPatternFilter.HAS_UPDATE_FILTER::apply)
    /** Whether the theme has updated items, once per change (the detail page's badge and glow, ThemeEventObserver 7). */
    @JvmField val distinctCombinedData = mainTheme.distinctUntilChanged()

    /** The rows the page lists: the sub-themes' patterns through the star filter, as the dispatchers set them too. */
    @Suppress("UNCHECKED_CAST")
    private fun combinePatterns() {
        // Every call reads the current value of all four sources, so a change in any one
        // recomputes with the others' latest values. The sub-themes, pattern id and visit time are
        // still null until their loads finish.
        combinedData.value = requestLimiter.filterPatterns(subThemeListLiveData.value, patternIdsLiveData.value.orEmpty(), currentPatternId.value, lastVisitedAt.value) as List<Any>
    }

    /**
     * addSource observes only while combinedData is active, so nothing is combined until it,
     * mainTheme or distinctCombinedData is observed. These calls run after all property
     * initializers above.
     */
    init {
        combinedData.addSource(patternIdsLiveData) { combinePatterns() }
        combinedData.addSource(subThemeListLiveData) { combinePatterns() }
        combinedData.addSource(currentPatternId) { combinePatterns() }
        combinedData.addSource(lastVisitedAt) { combinePatterns() }

        viewModelScope.launch {
            val list = subThemeSource.getSubThemeList(themeId)
            subThemeListLiveData.postValue(list)
        }
        // The visit time for ThemeNumberTab(themeId) is loaded only here, and refreshData does not
        // reload it.
        viewModelScope.launch {
            val info = visitSource(TabKey.ThemeNumberTab(themeId))
            lastVisitedAt.postValue(info.visitedAt)
        }
    }

    /**
     * The four coroutines run independently and post in whatever order they finish. Each posted
     * sub-theme list or pattern id triggers its own combinePatterns pass.
     */
    fun refreshData() {
        viewModelScope.launch {
            val list = userThemeSource.getUserTheme()
            userThemeLiveData.postValue(list)
        }

        viewModelScope.launch {
            val list = subThemeSource.getSubThemeList(themeId)
            subThemeListLiveData.postValue(list)
        }

        viewModelScope.launch {
            val list = mainThemeSource.getMainThemeList()
            val data = list.find { it.id == themeId }
            mainThemeLiveData.postValue(data)
        }

        viewModelScope.launch {
            val patternId = patternIdSource.getCurrentRoundPatternId()
            this@MainThemeDetailViewModel.currentPatternId.postValue(patternId)
        }
    }

    /**
     * Suspends until setNextTheme returns and passes its result through unchanged, without calling
     * refreshData.
     */
    suspend fun startTheme(id: Int) = themeDataSource.setNextTheme(id)

    /**
     * Each call builds a new LiveData whose block runs only once it is observed. The result is
     * emitted whether or not it succeeded, and only success starts a reload.
     */
    fun cancelNextTheme() = liveData {
        val result = nextThemeSource.cancelNextTheme()
        if (result.isSuccess) refreshData()
        emit(result)
    }
}
