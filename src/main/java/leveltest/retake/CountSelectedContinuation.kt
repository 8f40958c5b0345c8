package leveltest.retake

import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestPage
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel

internal class CountSelectedContinuation(
  private val viewModel: RetakeLevelTestViewModel,
  private val selectedCount: Int,
) {

  fun run() {
    // Only the two survey pages take a count; with no page state, or on any other page, nothing is
    // stored.
    when (viewModel.pageState.value?.first) {
      RetakeLevelTestPage.SURVEY_V -> viewModel.vocabularyScore.value = selectedCount
      RetakeLevelTestPage.SURVEY_G -> viewModel.speakingScore.value = selectedCount
      else -> Unit
    }
  }
}
