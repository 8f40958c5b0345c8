/*
 * Calls the view model's makeWelbeVel with a null argument and returns its result.
 */
package app.home.card

import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel

class MakeWelbeVelContinuation(private val model: HomeCardViewModel) {

    suspend fun invokeSuspend(): Any? {
        return model.makeWelbeVel(null)
    }
}
