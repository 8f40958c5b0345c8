/*
 * Calls the view model's welcome-card builder with null and zero and returns its result.
 */
package app.home.card

import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel

class MakeWelcomeCardDataContinuation(private val model: HomeCardViewModel) {

    suspend fun invokeSuspend(): Any? {
        return model.makeWelcomeCardData(null, 0)
    }
}
