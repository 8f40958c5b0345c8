/*
 * Brings the alarm list up to date for the current round's card. It loads the user and the card,
 * then refreshes the stored alarms through HomeCardViewModel.refreshWelbeVelAlarm. When the card
 * shows its review pack, it adds a review-note alarm or gives the existing one a new time, then
 * saves the list. Nothing is saved when the card cannot be loaded.
 */
package app.home.card

import app.util.serverDateFormat
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.user_home_card.WrongProblemInfo
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmState
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import java.util.Date

class CheckNewAlarmContinuation(private val viewModel: HomeCardViewModel) {
    suspend fun invokeSuspend() {
        val user = viewModel.userRepository.getUser()
        // Throws a NullPointerException if currentRound has no value yet.
        val currentRound = viewModel.currentRound.value!!
        var card =
            viewModel.cardPackRepository
                .getCardById(
                    currentRound
                ).getOrNull()
        // The new alarm and the refreshed one both use this one timestamp.
        val systemDate = serverDateFormat.format(Date())
        if (card == null) {
            return
        } else {
            val alarms = viewModel.alarmRepository.loadAlarms().getOrNull()
            var updateAlarms = HomeCardViewModel.refreshWelbeVelAlarm(viewModel, alarms?.toMutableList(), user)
            // A null refresh result becomes an empty list, so the save below still runs.
            if (updateAlarms == null) {
                updateAlarms = mutableListOf()
            }
            var newAlarms: MutableList<Alarm> = updateAlarms
            if (card.showReviewCardPack()) {
                // An unread review-note alarm only gets a fresh timestamp; a missing one is created.
                var alarm = newAlarms.firstOrNull { it.type == AlarmType.TYPE_VISIT_REVIEW_NOTE }
                // An existing alarm that is not UNREAD enters this branch but is left unchanged.
                if (alarm == null || alarm.state != AlarmState.UNREAD) {
                    if (alarm == null) {
                        // Count the wrong problems that have not been visited yet.
                        var totalCount = 0
                        val problemIterator: Iterator<WrongProblemInfo> = card.wrongProblemList.list.iterator()
                        while (problemIterator.hasNext()) {
                            val problem = problemIterator.next()
                            var isVisited = 0
                            val visitedWrongProblemList = card.visitedWrongProblemList
                            // A problem counts as visited only if its problemId is in
                            // visitedWrongProblemList, and a null list means none are visited. For
                            // example, 5 wrong problems with 2 visited give a title built from 3.
                            if (visitedWrongProblemList != null && visitedWrongProblemList.contains(problem.problemId)) {
                                isVisited = 1
                            }
                            if (isVisited == 0) {
                                totalCount++
                                if (totalCount < 0) {
                                    // Reached only if the count wraps past Int.MAX_VALUE.
                                    throw ArithmeticException("Count overflow has happened.")
                                }
                            }
                        }
                        newAlarms.add(
                            Alarm(
                                type = AlarmType.TYPE_VISIT_REVIEW_NOTE,
                                insertedAt = systemDate,
                                title = viewModel.resources
                                    .getFormattedString(
                                        R.string.alarm_study_note_title,
                                        totalCount
                                    ),
                                highlight = viewModel.resources.getString(R.string.alarm_study_note_highlight)
                            )
                        )
                    }
                } else {
                    // This changes the object held in newAlarms, so the save below stores the new
                    // time.
                    alarm.insertedAt = systemDate
                }
            }
            // Runs whether or not the review pack is shown, so the refreshed alarms are stored
            // either way.
            viewModel.alarmRepository.saveAlarms(newAlarms)
        }
    }
}
