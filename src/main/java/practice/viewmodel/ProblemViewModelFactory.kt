/*
 * Adapts PracticeViewModelFactory to ViewModelProvider.Factory for one fixed LessonPart.
 */
package practice.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.LessonPart

class ProblemViewModelFactory(
    private val creator: PracticeViewModelFactory,
    private val part: LessonPart,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; the creator's result is cast to the requested T without checking.
        return creator.create(part) as T
    }
}
