/*
 * Declares one store for per-tab menu update records, visit and study dates, lesson-part
 * bookmarks, daily-goal and in-app-review flags, and sync timing. Suspend members must be called
 * from a coroutine, and the LiveData getters let callers observe record lists. Only
 * nextRoutineTime and lastAdVisitTime have bodies here, and both return getLastSyncTime, so an
 * implementer supplies every other member.
 */
package menu.update

import androidx.lifecycle.LiveData
import app.model.LessonPart
import app.tabs.TabKey
import com.jalnelia.mangolingo.data.entity.PlacementReportInfo
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.prefs.visit.VisitAppData
import java.util.Calendar
import java.util.Date

interface MenuUpdateRepository {

    fun getAllMenuUpdates(): LiveData<List<MenuUpdateInfo>>
    /**
     * The result is nullable, so callers must handle a tab that has no record.
     */
    suspend fun findMenuUpdate(tabKey: TabKey): MenuUpdateInfo?
    suspend fun findMenuUpdates(tabKeys: List<TabKey>): List<MenuUpdateInfo>
    fun getMenuUpdateLiveData(): LiveData<List<MenuUpdateInfo>>
    suspend fun saveMenuUpdate(tabKey: TabKey)
    fun clearMenuUpdates()
    suspend fun <T : TabKey> insertAll(tabKeys: List<T>, visitLimitCount: Int)
    fun updateWelbeVelMessageIndex()

    fun getVisitData(): VisitAppData
    fun getStudyDate(create: Boolean): Date
    fun getDailyGoalsUpdatedAt(): Date
    fun getDailyGoalsCompletedVisitAt(): Date
    fun isBookmarked(lessonPart: LessonPart): Boolean

    fun notifyChanged()
    fun addItem(lessonPart: LessonPart)
    fun removeItem(lessonPart: LessonPart)
    suspend fun refreshSuspend()

    fun getWelbeVelVisitAt(): Calendar
    fun getWelbeVelMessageIndex(welbeVelType: WelbeVelType): Int
    fun flush()

    suspend fun fetchUpdates()
    suspend fun syncUser(user: User)
    fun setDailyGoalsCompletedVisitAt()

    suspend fun updateProgress(tabKey: TabKey, progress: Int)
    fun clearAll()
    fun markAsRead(lessonPart: LessonPart)
    fun updateWelbeVelTrainingTypeIndex()

    fun setShouldShowInAppReview(show: Boolean)
    fun getPlacementReport(): PlacementReportInfo?
    fun shouldShowInAppReview(): Boolean
    /**
     * The star projection lets callers observe this LiveData without depending on its element
     * type.
     */
    fun getUpdateLiveData(): LiveData<*>
    fun getLastSyncTime(): Long

    // The same jobs under the names VisitRepository gives them.
    suspend fun refreshUpdatedItemCountOfLibraryMenu(user: User)
    /**
     * In these overloads, the single-tab form may give null, and the list form both takes and may
     * give null.
     */
    suspend fun getLibraryMenuCheckTimestamp(tab: TabKey): MenuUpdateInfo?
    suspend fun getLibraryMenuCheckTimestamp(tabs: List<TabKey>?): List<MenuUpdateInfo>?
    suspend fun updateNewItemCountOnMenu(tab: TabKey, updatedItemCount: Int)
    suspend fun <T : TabKey> updateNewItemCountOnMenu(tabs: List<T>, updatedItemCount: Int)
    suspend fun increaseItemCountOfBookmarkUpdateInfo()
    suspend fun checkItemCountOfBookmarkUpdateInfo()

    // The next routine's start time (VisitPref's NEXT_ROUTINE_AVAILABLE_AT) under the names the
    // rewarded-ad screens read it by.
    fun nextRoutineTime(): Long = getLastSyncTime()
    fun lastAdVisitTime(): Long = getLastSyncTime()
}
