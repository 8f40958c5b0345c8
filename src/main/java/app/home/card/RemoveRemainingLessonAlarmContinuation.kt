/*
 * Calls the view model's remaining-lesson alarm removal with two null arguments and returns its
 * result.
 */
package app.home.card

import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel

class RemoveRemainingLessonAlarmContinuation(private val model: HomeCardViewModel) {

    suspend fun invokeSuspend(): Any? {
        return model.removeRemainingLessonAlarm(null, null)
    }
}
