/*
 * Keeps one menu update record per tab in the local data source, holding the visit time, the count
 * of new items and the last update time, and exposes those rows as LiveData lists converted to
 * MenuUpdateInfo. Each write path first reads the current row, then builds a changed copy or a
 * fresh MenuUpdateInfoTable keyed by tab.key, and stores it with insertUpdateInfo or
 * replaceUpdateInfoList. The remote source is used only to fetch new item counts for two tabs,
 * sending their stored visit times. At construction a coroutine seeds a record for each of five
 * tabs when none is found. The remaining members either forward to the visit preferences or to
 * another method of this class.
 */
package menu.update

import androidx.lifecycle.LiveData
import app.support.Transformations
import androidx.lifecycle.map
import com.jalnelia.mangolingo.data.entity.PlacementReportInfo
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.prefs.visit.VisitAppData
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import app.menu.update.MenuUpdateInfoDataSource
import app.menuupdate.MenuUpdateInfoSource
import app.model.LessonPart
import app.mapper.LessonHistoryMapper
import app.tabs.TabKey
import app.tabs.TabKey.MyPageTab
import app.tabs.TabKey.AlvoTroTab
import app.tabs.TabKey.SavedCardsTab
import app.tabs.TabKey.LanreRixTab
import app.tabs.TabKey.ThemeTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * Repository combining the visit preferences with the local and remote
 * menu update data sources.
 */
class VisitRepository(
    private val visitPref: VisitPref,
    private val menuUpdateLocalDatasource: MenuUpdateInfoDataSource,
    private val menuUpdateRemoteDatasource: MenuUpdateInfoSource,
) : MenuUpdateRepository {

    /**
     * Scope for the seeding coroutine in init; the SupervisorJob keeps a failing child from
     * cancelling the scope itself.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    
    /**
     * Every read path below converts table rows to MenuUpdateInfo through this instance, and
     * converter exposes the same instance.
     */
    private val updateInfoCache = LessonHistoryMapper(16)
    internal val converter get() = updateInfoCache
    

    
    /**
     * Rows of the theme tab only; getUpdateLiveData is the only reader.
     */
    private val updateInfoLiveDataByThemeTabs: LiveData<List<MenuUpdateInfoTable>> =
        menuUpdateLocalDatasource.getUpdateInfoLiveDataList(listOf("theme_tab"))

    /**
     * Rows of every tab, with no key filter; read by getAllMenuUpdates.
     */
    private val updateInfoLiveDataByMenuTabs: LiveData<List<MenuUpdateInfoTable>> =
        menuUpdateLocalDatasource.getUpdateInfoLiveData()
    /**
     * Rows of the four library keys; read by getMenuUpdateLiveData. All three LiveData sources are
     * created once, so repeated getter calls map the same source.
     */
    private val updateInfoLiveDataByLibTabs: LiveData<List<MenuUpdateInfoTable>> =
        menuUpdateLocalDatasource.getUpdateInfoLiveDataList(
            listOf("my_page", "recent_patterns", "study_note", "saved_cards")
        )
    



    
    /**
     * Runs after the LiveData fields above are set, and the launched work continues asynchronously
     * after the constructor returns.
     */
    init {
        applicationScope.launch {
            val tabs = listOf(
                ThemeTab,
                MyPageTab,
                AlvoTroTab,
                LanreRixTab,
                SavedCardsTab
            )
            // The check starts 200 ms after construction, so calls made right after construction
            // can run before the seeding.
            delay(200)
            // Stores a visit record for every tab when none is stored yet
            if (getLibraryMenuCheckTimestamp(tabs).isNullOrEmpty()) {
                // Reached when the list lookup returns null or an empty list. When the data source
                // returns an empty non-null list, the lookup has already stored a row for each
                // tab, and these calls store them again with a fresh time.
                tabs.forEach { saveMenuUpdate(it) }
            }
        }
    }

    override fun getMenuUpdateLiveData(): LiveData<List<MenuUpdateInfo>> =
        updateInfoLiveDataByLibTabs.map { list -> 
            list.map { updateInfoCache.toMenuUpdateInfo(it) } 
        }

    override fun getAllMenuUpdates(): LiveData<List<MenuUpdateInfo>> =
        updateInfoLiveDataByMenuTabs.map { list ->
            list.map { updateInfoCache.toMenuUpdateInfo(it) }
        }

    /**
     * Visit time and update time are both now and the count is 0, so the tab is recorded as seen
     * with nothing new.
     */
    override suspend fun saveMenuUpdate(tab: TabKey) {
        val time = Calendar.getInstance().timeInMillis
        menuUpdateLocalDatasource.insertUpdateInfo(
            MenuUpdateInfoTable(
                type = tab.key,
                visitedAt = time,
                updatedItemCount = 0,
                updatedAt = time
            )
        )
    }

    /**
     * A tab with no stored row passes a null visit time to the remote call.
     */
    override suspend fun refreshUpdatedItemCountOfLibraryMenu(user: User) {
        val alvoTroTabVisitedTime = getLibraryMenuCheckTimestamp(AlvoTroTab)?.visitedAt
        val lanreRixTabVisitedTime = getLibraryMenuCheckTimestamp(LanreRixTab)?.visitedAt

        val result = menuUpdateRemoteDatasource.fetchUpdatedItemCount(
            user,
            alvoTroTabVisitedTime,
            lanreRixTabVisitedTime
        )

        // A null count from the remote result is stored as 0, so a missing recentLessonCount
        // clears the AlvoTroTab badge count.
        val randomTabUpdatedCounts = result.recentLessonCount ?: 0
        updateNewItemCountOnMenu(AlvoTroTab, randomTabUpdatedCounts)

        val wrongNoteTabUpdatedCounts = result.wrongAnswerCount ?: 0
        updateNewItemCountOnMenu(LanreRixTab, wrongNoteTabUpdatedCounts)
    }

    /**
     * Null when the tab has no stored row.
     */
    override suspend fun getLibraryMenuCheckTimestamp(tab: TabKey): MenuUpdateInfo? {
        return menuUpdateLocalDatasource.findUpdateInfo(tab)?.let { updateInfoCache.toMenuUpdateInfo(it) }
    }

    override suspend fun updateNewItemCountOnMenu(tab: TabKey, updatedItemCount: Int) {
        val time = Calendar.getInstance().timeInMillis
        val currentInfo = menuUpdateLocalDatasource.findUpdateInfo(tab)
        // An existing row keeps its visitedAt; a new row gets now for both times, so visitedAt
        // equals updatedAt.
        val updatedInfo = currentInfo?.copy(
            updatedItemCount = updatedItemCount,
            updatedAt = time
        ) ?: MenuUpdateInfoTable(
            type = tab.key,
            visitedAt = time,
            updatedItemCount = updatedItemCount,
            updatedAt = time
        )

        menuUpdateLocalDatasource.insertUpdateInfo(updatedInfo)
    }





    override fun setDailyGoalsCompletedVisitAt() {
        visitPref.setDailyGoalsCompletedVisitAt()
    }



    override fun getDailyGoalsCompletedVisitAt(): Date {
        return visitPref.getDailyGoalsCompletedVisitAt()
    }

    override fun getStudyDate(isFirstVisit: Boolean): Date {
        return visitPref.checkWelbeVelVisit(isFirstVisit)
    }

    override fun getDailyGoalsUpdatedAt(): Date {
        return visitPref.getDailyGoalsUpdatedAt()
    }

    /**
     * Batch form: found rows get the new count and time with visitedAt kept, and missing tabs get
     * visitedAt 0. Example: tabs [A, B] with only A stored gives A's updated copy plus a new B
     * row, written together. A null lookup result counts as no rows, so every tab is created.
     */
    override suspend fun <T : TabKey> updateNewItemCountOnMenu(tabs: List<T>, updatedItemCount: Int) {
        val time = Calendar.getInstance().timeInMillis
        val cached = menuUpdateLocalDatasource.findUpdateInfoList(tabs.map { it.key })
        val cachedMap = cached?.map { it.copy(updatedItemCount = updatedItemCount, updatedAt = time) } ?: emptyList()
        val keys = cached?.map { it.type } ?: emptyList()
        val map = tabs.filter { !keys.contains(it.key) }.map {
            MenuUpdateInfoTable(
                type = it.key,
                visitedAt = 0,
                updatedItemCount = updatedItemCount,
                updatedAt = time
            )
        }

        menuUpdateLocalDatasource.replaceUpdateInfoList(cachedMap + map)
    }

    /**
     * Returns null for null tabs or a null lookup, without writing. Otherwise missing tabs are
     * stored with now as both times and MenuUpdateInfo's default count, but the returned list
     * holds only rows that already existed. Example: [ThemeTab, MyPageTab] with only ThemeTab
     * stored returns one item and stores a MyPageTab row.
     */
    override suspend fun getLibraryMenuCheckTimestamp(tabs: List<TabKey>?): List<MenuUpdateInfo>? {
        if (tabs == null) return null
        val cached = menuUpdateLocalDatasource.findUpdateInfoList(tabs.map { it.key }) ?: return null
        val updateList = cached.map { updateInfoCache.toMenuUpdateInfo(it) }
        val keys = updateList.map { it.type }
        val map = tabs.filter { !keys.contains(it.key) }.map {
            MenuUpdateInfo(
                type = it.key,
                visitedAt = Calendar.getInstance().timeInMillis,
                updatedAt = Calendar.getInstance().timeInMillis
            )
        }

        menuUpdateLocalDatasource.replaceUpdateInfoList(map.map {
            MenuUpdateInfoTable(
                type = it.type,
                visitedAt = it.visitedAt,
                updatedItemCount = it.updatedItemCount,
                updatedAt = it.updatedAt
            )
        })
        return updateList
    }

    override fun getUpdateLiveData(): LiveData<List<MenuUpdateInfo>> {
        // A new MenuUpdateInfoMapper, built with this repository, is created on each call and
        // applied to the theme tab rows.
        return Transformations.map(updateInfoLiveDataByThemeTabs, MenuUpdateInfoMapper(this))
    }

    /**
     * Adds one to the saved cards count; with no row it creates one with count 1 under the literal
     * key, leaving visitedAt to the constructor default.
     */
    override suspend fun increaseItemCountOfBookmarkUpdateInfo() {
        val time = Calendar.getInstance().timeInMillis

        val menuUpdateInfo = menuUpdateLocalDatasource.findUpdateInfo(SavedCardsTab)?.let {
            it.copy(
                updatedItemCount = it.updatedItemCount + 1,
                updatedAt = time
            )
        } ?: MenuUpdateInfoTable(
            type = "saved_cards",
            updatedItemCount = 1,
            updatedAt = time
        )
        menuUpdateLocalDatasource.insertUpdateInfo(menuUpdateInfo)
    }

    /**
     * Lowers the saved cards count by one only while updatedAt is later than visitedAt and the
     * count is above zero.
     */
    override suspend fun checkItemCountOfBookmarkUpdateInfo() {
        val updateInfo = menuUpdateLocalDatasource.findUpdateInfo(SavedCardsTab) ?: return

        if (updateInfo.visitedAt < updateInfo.updatedAt && updateInfo.updatedItemCount > 0) {
            // At count 1, updatedAt is reset to visitedAt, which makes the guard false until the
            // next increase. Example: visited 100, updated 200, count 2 gives count 1, then count
            // 0 with updatedAt 100.
            val updatedInfo = if (updateInfo.updatedItemCount == 1) {
                updateInfo.copy(
                    updatedItemCount = updateInfo.updatedItemCount - 1,
                    updatedAt = updateInfo.visitedAt
                )
            } else {
                updateInfo.copy(
                    updatedItemCount = updateInfo.updatedItemCount - 1
                )
            }
            menuUpdateLocalDatasource.insertUpdateInfo(updatedInfo)
        }
    }

    override fun isBookmarked(part: LessonPart): Boolean {
        return visitPref.isTrainingChanceRemainingForNonSubs(part)
    }

    override fun clearMenuUpdates() {
        visitPref.updateNextRoutineAvailableTime()
    }

    override fun markAsRead(part: LessonPart) {
        visitPref.completeTrainingNonSubs(part)
    }

    override fun clearAll() {
        visitPref.setDailyGoalsUpdatedAt()
    }

    override fun getWelbeVelMessageIndex(type: WelbeVelType): Int {
        return visitPref.getWelbeVelMessageIndex(type)
    }

    override fun setShouldShowInAppReview(show: Boolean) {
        visitPref.setShouldShowInAppReview(show)
    }

    override fun shouldShowInAppReview(): Boolean {
        return visitPref.shouldShowInAppReview()
    }

    override fun updateWelbeVelTrainingTypeIndex() {
        visitPref.updateWelbeVelTrainingTypeIndex()
    }

    /**
     * Returns whatever VisitAppData the preferences build; nothing is cached here.
     */
    override fun getVisitData(): VisitAppData {
        return visitPref.visitApp()
    }



    override fun getWelbeVelVisitAt(): Calendar {
        return visitPref.getWelbeVelVisitAt()
    }

    override fun getPlacementReport(): PlacementReportInfo? {
        return visitPref.getPlacementReportInfo()
    }

    override fun notifyChanged() {
        visitPref.initializeTrainingChance()
    }

    override fun getLastSyncTime(): Long {
        return visitPref.getNextRoutineAvailableTime()
    }

    override fun addItem(part: LessonPart) {
        visitPref.initializeTrainingChance(part)
    }

    override fun removeItem(part: LessonPart) {
        visitPref.updatedRecommendedTrainingPart(part)
    }

    override fun updateWelbeVelMessageIndex() {
        visitPref.updateWelbeVelMessageIndex()
    }

    /**
     * Removes all visit preference data; the menu update rows in the local data source are not
     * touched here.
     */
    override fun flush() {
        visitPref.removeAll()
    }

    /**
     * Same null result as the single-tab lookup when the tab has no row.
     */
    override suspend fun findMenuUpdate(tabKey: TabKey) = getLibraryMenuCheckTimestamp(tabKey)

    /**
     * A null result becomes an empty list, and the lookup still stores rows for missing tabs as a
     * side effect.
     */
    override suspend fun findMenuUpdates(tabKeys: List<TabKey>) = getLibraryMenuCheckTimestamp(tabKeys).orEmpty()

    /**
     * visitLimitCount is written as updatedItemCount of every listed tab.
     */
    override suspend fun <T : TabKey> insertAll(tabKeys: List<T>, visitLimitCount: Int) =
        updateNewItemCountOnMenu(tabKeys, visitLimitCount)

    /**
     * progress is stored as the tab's updatedItemCount, keeping visitedAt of an existing row.
     */
    override suspend fun updateProgress(tabKey: TabKey, progress: Int) = updateNewItemCountOnMenu(tabKey, progress)

    /**
     * Delegates to the remote count refresh for the two library tabs.
     */
    override suspend fun syncUser(user: User) = refreshUpdatedItemCountOfLibraryMenu(user)

    /**
     * Delegates to the saved cards increase.
     */
    override suspend fun refreshSuspend() = increaseItemCountOfBookmarkUpdateInfo()

    /**
     * Delegates to the saved cards decrease.
     */
    override suspend fun fetchUpdates() = checkItemCountOfBookmarkUpdateInfo()
}
