/*
 * Acts on the bottom board's main button according to its current level: checking the result,
 * submitting, starting or cancelling speech, resuming, going fullscreen with the quiz, or marking
 * practice done. Unlisted levels do nothing.
 */
package app.problem

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import practice.viewmodel.PracticeDoneState
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import kotlinx.coroutines.launch
import app.problem2.cancelSpeak
import app.problem2.checkResult
import app.problem2.resumeProblemTypeK

fun mainButtonContinuation(fragment: ProblemBottomBoardFragment) {
    fragment.run {
        // Each level is a board state; 0 means no state is set
        when (currentLevel) {
            9 -> {
                problemViewModel?.let { viewModel -> viewModel.viewModelScope.launch { viewModel.checkResult() } }
            }
            7 -> problemViewModel?.submit()
            5 -> {
                // Level 5 starts speech only once RECORD_AUDIO is granted; otherwise it asks for
                // that permission through pickerLauncher.
                if (requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    pickerLauncher.launch(Manifest.permission.RECORD_AUDIO)
                } else {
                    problemViewModel?.startSpeak()
                }
            }
            // Level 12 is what applyLevel gets while listening, so this branch cancels speech.
            12 -> {
                problemViewModel?.let { viewModel -> viewModel.viewModelScope.launch { viewModel.cancelSpeak() } }
            }
            1 -> {
                // Moves to level 5 before resuming, so the next tap goes to the speech branch.
                applyLevel(5)
                problemViewModel?.let { viewModel -> viewModel.viewModelScope.launch { viewModel.resumeProblemTypeK() } }
            }
            10 -> {
                problemViewModel?.showQuiz(fullscreen = true)
                lessonPlayerViewModel.requestFullscreen()
            }
            13 -> {
                practiceViewModel.setPracticeDoneState(PracticeDoneState.SET)
            }
        }
    }
}
