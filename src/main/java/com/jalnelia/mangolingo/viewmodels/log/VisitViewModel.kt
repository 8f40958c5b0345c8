/*
 * Forwards every call straight to the repository and keeps no state of its own. The visit flag
 * here is the repository's in-app review flag.
 */
package com.jalnelia.mangolingo.viewmodels.log

import androidx.lifecycle.ViewModel
import com.jalnelia.mangolingo.data.entity.PlacementReportInfo
import menu.update.MenuUpdateRepository

class VisitViewModel(
    val visitRepository: MenuUpdateRepository
) : ViewModel() {

    fun getPlacementReportInfo(): PlacementReportInfo? {
        return visitRepository.getPlacementReport()
    }

    /**
     * Clears the flag by passing false to setShouldShowInAppReview.
     */
    fun clearVisitFlag() {
        visitRepository.setShouldShowInAppReview(false)
    }

    /**
     * Reads the same in-app review flag that clearVisitFlag sets to false.
     */
    fun isVisitLogged() = visitRepository.shouldShowInAppReview()
}
