/*
 * Asks the view model for a hint only when validation explicitly failed; true, null or a missing
 * view model do nothing.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel.requestUpShowHint

fun requestShowHintsIfNeeded(valid: Boolean?, fragment: DictationFragment) {
    if (valid == false) {
        val viewModel = fragment.problemViewModel
        viewModel?.viewModelScope?.launch {
            requestUpShowHint(viewModel)
        }
    }
}
