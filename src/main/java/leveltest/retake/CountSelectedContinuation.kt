/*
 * Records a selected count as a score on the retake view model, written as a suspend lambda over a
 * coroutine scope so it can serve as a coroutine body; the page currently shown picks the score
 * that receives it.
 */
package leveltest.retake

import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestPage
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class CountSelectedContinuation(
  private val viewModel: RetakeLevelTestViewModel,
  private val selectedCount: Int,
) : suspend (CoroutineScope) -> Unit {
  /** The form the Java dispatchers build (the trailing continuation is not used). */
  constructor(viewModel: RetakeLevelTestViewModel, selectedCount: Int, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(viewModel, selectedCount)

  /**
   * Ignores the scope and runs synchronously, since nothing in run suspends.
   */
  override suspend fun invoke(scope: CoroutineScope) = run()

  fun run() {
    // On SURVEY_V the count goes to vocabularyScore and on SURVEY_G to speakingScore; any other
    // page or a null state writes nothing.
    when (viewModel.pageState.value?.first) {
      RetakeLevelTestPage.SURVEY_V -> viewModel.vocabularyScore.value = selectedCount
      RetakeLevelTestPage.SURVEY_G -> viewModel.speakingScore.value = selectedCount
      else -> Unit
    }
  }
}
