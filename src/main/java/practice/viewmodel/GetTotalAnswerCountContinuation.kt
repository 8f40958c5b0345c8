/*
 * Emits the view model's answered-problem count once into a LiveData builder.
 */
package practice.viewmodel

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<Int>.getTotalAnswerCount(viewModel: PracticeInfoViewModel) {
    emit(viewModel.totalAnswerCount)
}
