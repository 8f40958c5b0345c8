/*
 * Updates the round screen once goals have been checked. When the daily goals are done for the
 * current round, it marks them as seen and shows the result. When the round is finished, it
 * inflates the completion stub the first time, picks an animation based on whether any pack is a
 * check-up test, sets the see-result button and starts the completion sound. The round list is
 * then shown with false when the round is finished and true when it is not.
 */
package app.ui

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.LottieCompleteBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import kotlinx.coroutines.launch

/**
 * WelbeVelFragment의 완료 화면 표시 로직을 담당하는 Job 클래스
 *
 * @property fragment 완료 화면을 표시할 CardWelbeVelFragment
 */
class WelbeVelCompletedJob(private val fragment: CardWelbeVelFragment) {

    suspend operator fun invoke() {
        // currentRound must already hold a value, or the !! here throws.
        val currentRound = fragment.homeCardViewModel.currentRound.value!!.toInt()
        val isCompleted = fragment.welbeVelViewModel.value
            .checkDailyGoalsCompletedVisitAt(currentRound)
        // This check is separate from the round-finished check below, so both the result and the
        // completed UI can show in one call.
        if (isCompleted) {
            fragment.homeCardViewModel.seeDailyGoals()
            fragment.seeResult()
        }
        if (fragment.homeCardViewModel.isCurrentRoundFinished()) {
            //Completed UI
            val homeCardPacks = fragment.homeCardViewModel.getCloneHomeCardPacks()
            val hasCheckUp =
                homeCardPacks.any { it.type == ObveRioType.CHECKUP_TEST }
            // Data 설정
            fragment.binding.completedStub.viewStub?.let { stub ->
                // Make View Visible
                fragment.binding.completedPlaceholder.isVisible = true
                stub.inflate()
                val lottieComplete = fragment.binding.completedStub.binding
                // If the inflated binding is not a LottieCompleteBinding, the setup is skipped but
                // the placeholder stays visible.
                val lottieBinding = lottieComplete as? LottieCompleteBinding
                lottieBinding?.let {
                    if (hasCheckUp) {
                        it.completeAnimation.setAnimation(R.raw.lottie_check_sucess)
                        it.completeAnimation.playAnimation()
                    } else {
                        it.completeAnimation.setAnimation(R.raw.lottie_complete_tasks_list)
                        it.completeAnimation.playAnimation()
                    }
                    it.completeText.setText(R.string.study_board_completed_title)
                    it.actionButton.text = fragment.getString(R.string.card_see_result_2)
                    it.actionButton.setOnClickListener(fragment.seeResultOnClick)
                    fragment.applyItemHeightMargins()
                    fragment.lifecycleScope.launch {
                        WelbeVelShowCompletedJob(fragment)()
                    }
                }
            }
            // roundState must be set here as well, since !! throws on null.
            val roundState = fragment.homeCardViewModel.roundState.value!!
            fragment.showRoundList(roundState, false)
        } else {
            val roundState = fragment.homeCardViewModel.roundState.value!!
            fragment.showRoundList(roundState, true)
        }
    }
}
