/*
 * Adapts a PracticeInfoViewModelCreator to ViewModelProvider.Factory, with a fixed lesson id and
 * logging flag.
 */
package practice.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PracticeInfoViewModelFactory(
    private val creator: PracticeInfoViewModelCreator,
    private val lessonId: Int,
    private val logEvents: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every call returns a new PracticeInfoViewModel cast to T.
        return creator.create(lessonId, logEvents) as T
    }
}
