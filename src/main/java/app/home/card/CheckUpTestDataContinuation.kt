/*
 * Runs the view model's check-up test load inside a LiveData builder scope and emits the returned
 * Result to its observers.
 */
package app.home.card

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel

class CheckUpTestDataContinuation(private val model: HomeCardViewModel) {

    suspend fun invokeSuspend(scope: LiveDataScope<Result<Any?>>) {
        val result = model.loadCheckUpTestInfo()
        scope.emit(result)
    }
}
