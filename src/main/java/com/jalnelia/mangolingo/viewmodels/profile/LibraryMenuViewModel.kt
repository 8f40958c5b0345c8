/*
 * Turns one menu-update LiveData from the visit repository into thirteen derived LiveData fields
 * for the library menu. Seven fields map that source directly; the other six map one of the three
 * array fields, each array feeding one count field and one label field. All mapping goes through
 * Transformations.map in init, and the visit adapter wraps the same repository.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import androidx.lifecycle.LiveData
import app.support.Transformations
import androidx.lifecycle.ViewModel
import app.data.LibraryBadgeMapper
import app.data.LibraryFieldExtractor
import app.data.LibraryMenuUpdateMapper
import app.data.MenuMapper
import app.data.MenuPatternFilter
import app.data.MenuVisitMapper
import visit.LibraryVisitAdapter
import menu.update.MenuUpdateRepository

class LibraryMenuViewModel(visitRepository: MenuUpdateRepository) : ViewModel() {
    /**
     * Built once per view model; bookmarkRepository returns this same instance.
     */
    val visitAdapter: LibraryVisitAdapter = LibraryVisitAdapter(visitRepository)
    /** The menu coroutines mark tabs as checked through this name. */
    val bookmarkRepository: LibraryVisitAdapter get() = visitAdapter
    val dailyVisitsLive: LiveData<Array<String>?>
    val weeklyVisitsLive: LiveData<Array<String>?>
    val monthlyVisitsLive: LiveData<Array<String>?>
    val dailyVisitCountLive: LiveData<Int?>
    val weeklyVisitCountLive: LiveData<Int?>
    val monthlyVisitCountLive: LiveData<Long?>
    val dailyVisitLabelLive: LiveData<Int?>
    val weeklyVisitLabelLive: LiveData<Int?>
    val monthlyVisitLabelLive: LiveData<Int?>
    val totalVisitsLive: LiveData<Boolean?>
    val visitStreakLive: LiveData<Int?>
    val visitTrendLive: LiveData<Boolean?>
    val visitSummaryLive: LiveData<Boolean?>

    /**
     * Each val has no initializer, so Kotlin requires it to be assigned exactly once in this
     * block.
     */
    init {
        // 하나의 메뉴 업데이트 LiveData를 모든 변환이 공유합니다.
        val menuUpdateLiveData = visitRepository.getMenuUpdateLiveData()
        dailyVisitsLive = Transformations.map(
            menuUpdateLiveData,
            MenuPatternFilter.SAVED_CARDS_ITEM
        )
        weeklyVisitsLive = Transformations.map(
            menuUpdateLiveData,
            MenuMapper.STUDY_NOTE_ITEM_MAPPER
        )
        monthlyVisitsLive = Transformations.map(
            menuUpdateLiveData,
            MenuPatternFilter.RECENT_PATTERNS_ITEM
        )
        // Counts and labels map the array fields rather than the source, so the three arrays must
        // be assigned before this point.
        dailyVisitCountLive = Transformations.map(
            dailyVisitsLive,
            MenuVisitMapper.VISITED_AT_MAPPER
        )
        weeklyVisitCountLive = Transformations.map(
            weeklyVisitsLive,
            LibraryBadgeMapper.VISITED_AT_MAPPER
        )
        monthlyVisitCountLive = Transformations.map(
            monthlyVisitsLive,
            LibraryFieldExtractor.VISITED_AT_EXTRACTOR
        )
        dailyVisitLabelLive = Transformations.map(
            dailyVisitsLive,
            MenuMapper.UPDATE_COUNT_MAPPER
        )
        weeklyVisitLabelLive = Transformations.map(
            weeklyVisitsLive,
            MenuPatternFilter.UPDATE_COUNT_FILTER
        )
        monthlyVisitLabelLive = Transformations.map(
            monthlyVisitsLive,
            MenuVisitMapper.UPDATE_COUNT_OR_NULL_MAPPER
        )
        totalVisitsLive = Transformations.map(
            menuUpdateLiveData,
            LibraryBadgeMapper.HAS_MY_PAGE_UPDATE
        )
        visitStreakLive = Transformations.map(
            menuUpdateLiveData,
            MenuVisitMapper.NEW_UPDATE_CHECK
        )
        visitTrendLive = Transformations.map(
            menuUpdateLiveData,
            LibraryBadgeMapper.HAS_RECENT_PATTERNS_UPDATE
        )
        // Unlike the other mappers, this one is constructed per view model and receives the view
        // model itself.
        visitSummaryLive = Transformations.map(
            menuUpdateLiveData,
            LibraryMenuUpdateMapper(this)
        )
    }
}
