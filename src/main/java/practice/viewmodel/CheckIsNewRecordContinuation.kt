/*
 * Emits the view model's current new-record flag once into a LiveData builder.
 */
package practice.viewmodel

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<Boolean>.checkIsNewRecord(viewModel: PracticeInfoViewModel) {
    emit(viewModel.isNewRecord)
}
