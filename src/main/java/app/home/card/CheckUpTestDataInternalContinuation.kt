/*
 * Suspends on the view model's check-up test load and returns its Result unchanged.
 */
package app.home.card

import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel

class CheckUpTestDataInternalContinuation(private val model: HomeCardViewModel) {

    suspend fun invokeSuspend(): Result<*> {
        return model.loadCheckUpTestInfo()
    }
}
