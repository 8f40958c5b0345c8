/*
 * Renders a user level result into the horizontal level bar: the level text, the level-up badge,
 * the progress bar, the percent label and a guideline placed at the progress fraction. The signed
 * total point change from the view model is shown beside the bar. A non-negative change also
 * starts a glow animation, and its handle is stored on the fragment so that a later run can cancel
 * it.
 */
package app.level

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.util.startGlowAnimation
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphHorizontalFragment
import kotlin.math.abs

/** 받은 레벨 결과로 레벨 바 그래프를 갱신하고, 포인트 변화량과 글로우 애니메이션을 표시한다. */
internal class LevelBarUpdateJob(
    private val levelResult: Result<UserLevel>?,
    private val fragment: LevelBarGraphHorizontalFragment
) {
    suspend fun execute() {
        // A null or failed result leaves every view as it was.
        val userLevel = levelResult?.getOrNull() ?: return
        val levelString = userLevel.levelString
        val percent = userLevel.levelProgressInPercent
        val isLevelUp = fragment.userLevelViewModel.value.checkLevelUp()
        val binding = fragment.binding

        binding.apply {
            levelText.text = levelString
            levelUp.isVisible = isLevelUp
            progressBar.max = 100
            progressBar.progress = percent
            binding.percent.text = "$percent%"
            binding.percent.isVisible = percent >= 10
            val layoutParams = guideline.layoutParams as ConstraintLayout.LayoutParams
            // Maps the 0–100 percent onto the guideline's 0–1 fraction, so 45 becomes 0.45. The
            // layout params are assigned back so the layout picks up the new position.
            layoutParams.guidePercent = percent.toFloat() / 100
            guideline.layoutParams = layoutParams
            val change = fragment.userLevelViewModel.value.getTotalPointChange()

            if (change == null) {
                changeLeft.isGone = true
                changeRight.isGone = true
            } else {
                // 진행도가 높으면 오른쪽 공간이 부족하므로 왼쪽에 변화량을 표시한다
                if (percent > 90) {
                    // The sign is added by hand before abs, so 5 becomes "+5" and -3 becomes "-3".
                    // Both labels get the same text, and only the visible side differs.
                    val changeLol = (if (change >= 0) "+" else "-") + abs(change)
                    changeLeft.text = changeLol
                    changeRight.text = changeLol
                    changeLeft.isVisible = true
                    changeRight.isGone = true
                } else {
                    val changeLol = (if (change >= 0) "+" else "-") + abs(change)
                    changeLeft.text = changeLol
                    changeRight.text = changeLol
                    changeLeft.isGone = true
                    changeRight.isVisible = true
                }
                if (change >= 0) {
                    glowContainer.isVisible = true
                    glowView.isVisible = true
                    // The callback cancels any animation the fragment still holds before it stores
                    // the new one, so the previous glow is stopped first.
                    glowView.startGlowAnimation(percent.toFloat() / 100) { animation ->
                        fragment.binding.glowContainer.clipToOutline = true
                        fragment.animation?.cancel()
                        fragment.animation = null
                        fragment.animation = animation
                    }
                } else {
                    glowContainer.isGone = true
                    glowView.isGone = true
                }
            }
        }
    }
}
