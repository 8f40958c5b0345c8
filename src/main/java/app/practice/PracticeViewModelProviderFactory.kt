/*
 * Adapts a `PracticeViewModelFactory` and a fixed lesson part to `ViewModelProvider.Factory`, so a
 * provider can build the view model with its part argument.
 */
package app.practice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.LessonPart

class PracticeViewModelProviderFactory(
    private val factory: PracticeViewModelFactory,
    private val part: LessonPart
) : ViewModelProvider.Factory {

    /**
     * `modelClass` is ignored and the cast is unchecked, so a request for an unrelated class is
     * not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(part) as T
    }
}
