/*
 * Emits the view model's current score once into a LiveData builder.
 */
package practice.viewmodel

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<Int>.getScoreForResult(viewModel: PracticeInfoViewModel) {
    emit(viewModel.score)
}
