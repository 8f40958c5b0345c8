/*
 * Stores a chosen level index on the retake view model, written as a suspend lambda over a
 * coroutine scope for use as a coroutine body. The index is kept only while SURVEY_SL is showing.
 */
package leveltest.retake

import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestPage
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class SelectLevelContinuation(
  private val viewModel: RetakeLevelTestViewModel,
  private val index: Int,
) : suspend (CoroutineScope) -> Unit {
  /** The form the Java dispatchers build (the trailing continuation is not used). */
  constructor(viewModel: RetakeLevelTestViewModel, index: Int, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(viewModel, index)

  override suspend fun invoke(scope: CoroutineScope) = run()

  fun run() {
    // On any other page or a null state the call does nothing, so a late selection leaves
    // selectedLevel untouched.
    if (viewModel.pageState.value?.first == RetakeLevelTestPage.SURVEY_SL) {
      viewModel.selectedLevel.value = index
    }
  }
}
