/*
 * Calls the view model's round load with two null arguments and returns its result.
 */
package app.home.card

import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel

class LoadRoundContinuation(private val model: HomeCardViewModel) {

    suspend fun invokeSuspend(): Any? {
        return model.loadRound(null, null)
    }
}
