package app.problem

import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import practice.viewmodel.PracticeDoneState

fun lifeScoreContinuation(fragment: ProblemBottomBoardFragment, life: Int) {
    fragment.run {
        binding.buttonMainLayout.isClickable = true
        // Zero or negative life marks practice READY before moving on to step 2.
        if (life <= 0) {
            practiceViewModel.setPracticeDoneState(PracticeDoneState.READY)
            // The main button becomes Done (level 13, final): its tap sets SET, which ends the game.
            applyLevel(13)
        }
        launchStep(stepIndex = 2)
    }
}
