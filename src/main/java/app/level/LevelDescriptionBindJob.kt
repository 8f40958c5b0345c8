/*
 * Sets up the level description screen based on whether the "level_description_fragment_key"
 * argument is present. When it is present, the screen gets slide transitions and an action button
 * that reports test completion. When it is absent, the screen gets a visible toolbar and a back
 * button. In both cases the placement report comment from the visit view model is shown when one
 * exists.
 */
package app.level

import android.view.Gravity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment
import kotlinx.coroutines.launch

/** 인자 유무에 따라 트랜지션과 버튼을 설정하고 레벨 테스트 코멘트를 표시한다. */
internal class LevelDescriptionBindJob(
    private val fragment: LevelDescriptionFragment
) {
    suspend fun execute() {
        // Only the presence of the key matters, and its value is never read.
        val isFromIntro = fragment.arguments
            ?.get("level_description_fragment_key") != null
        if (isFromIntro) {
            fragment.enterTransition = Slide(Gravity.END).apply {
                addTarget(fragment.binding.root)
            }
            fragment.exitTransition = Slide(Gravity.START).apply {
                addTarget(fragment.binding.root)
            }
        }
        fragment.binding.apply {
            if (!isFromIntro) {
                toolbarBackground.isVisible = true
                backButton.setOnClickListener {
                    fragment.lifecycleScope.launch {
                        GoBackJob(fragment).execute()
                    }
                }
            }
            fragment.visitViewModel.getPlacementReportInfo()?.let {
                studyPlan.text = it.comment
            }
            actionButton.isVisible = isFromIntro
            // The listener is set even when the button is hidden, but a gone view gets no clicks,
            // so it fires only in the intro case.
            actionButton.setOnClickListener {
                fragment.lifecycleScope.launch {
                    CompleteLevelTestJob(fragment).execute()
                }
            }
        }
    }
}
