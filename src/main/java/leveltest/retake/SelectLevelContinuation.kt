package leveltest.retake

import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestPage
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel

internal class SelectLevelContinuation(
  private val viewModel: RetakeLevelTestViewModel,
  private val index: Int,
) {

  fun run() {
    // Taps from any other page are ignored, and the index is stored as given.
    if (viewModel.pageState.value?.first == RetakeLevelTestPage.SURVEY_SL) {
      viewModel.selectedLevel.value = index
    }
  }
}
