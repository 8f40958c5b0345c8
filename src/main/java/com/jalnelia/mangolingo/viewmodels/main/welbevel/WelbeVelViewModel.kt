/*
 * Decides whether the daily goal board changed after the user's last recorded completed-goals
 * visit and whether its goals count as done.
 */
package com.jalnelia.mangolingo.viewmodels.main.welbevel

import androidx.lifecycle.ViewModel
import app.ad2.AdRepository
import app.welbevel.WelbeVelRepository2
import app.user.UserRepository
import com.jalnelia.mangolingo.db.WelbeVelType
import menu.update.MenuUpdateRepository
import app.util.utcServerDateFormat

class WelbeVelViewModel(
    val welbeVelRepository: WelbeVelRepository2,
    val userRepository: UserRepository,
    private val visitRepository: MenuUpdateRepository,
    private val adRepository: AdRepository
) : ViewModel() {

    /** Round the study-board card scrolls its round list to once, after the list is drawn. */
    var pendingSnapTo: Int? = null

    suspend fun checkDailyGoalsCompletedVisitAt(days: Int): Boolean {
        val dailyGoals = welbeVelRepository.loadBoard(days)
        // Picks the newest entry by comparing the raw updatedAt strings and then parses it; a null
        // updatedAt throws, and an empty board returns false.
        val updateAt = dailyGoals?.maxByOrNull { it.updatedAt!! }?.updatedAt?.let { utcServerDateFormat.parse(it) }
        return if (updateAt != null && dailyGoals != null) {
            // && binds tighter than ||, so an unchecked non-CompleteLesson goal or any
            // CompleteCheckupTest entry makes this false.
            updateAt.after(visitRepository.getDailyGoalsCompletedVisitAt()) && dailyGoals.none { it.type != WelbeVelType.CompleteLesson && !it.checked || it.type == WelbeVelType.CompleteCheckupTest}
        } else {
            false
        }
    }
}
