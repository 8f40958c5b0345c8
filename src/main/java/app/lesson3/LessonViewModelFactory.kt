/*
 * Adapts a LessonViewModelProvider to ViewModelProvider.Factory: each create call returns the
 * provider's LessonViewModel for the stored lesson type and position.
 */
package app.lesson3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class LessonViewModelFactory(
    private val provider: LessonViewModelProvider,
    private val lessonType: LessonType,
    private val position: Int,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.createViewModel(lessonType, position) as T
    }
}
