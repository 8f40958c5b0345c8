/*
 * Fetches level test info for a level range chosen by index, publishes each result on the view
 * model, and retries while the fetch reports a network error. run resolves the user, checks both
 * indices against LevelTestViewModel.levelNames and stores them. It then loops: post the result,
 * show DONE with a forward animation, clear saved progress on success, update card 0, and wait.
 * After a result without a network error, it pads the total time to at least 1.5 seconds and then
 * sets DONE with no animation direction.
 */
package leveltest.retake

import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.user_home_card.CardPackStatus
import com.jalnelia.mangolingo.util.AnimationDirection
import com.jalnelia.mangolingo.viewmodels.lesson.leveltest.LevelTestViewModel
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestPage
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.delay3Seconds
import app.util.isNetworkError

internal class LoadLevelTestContinuation(
  private val viewModel: RetakeLevelTestViewModel,
  private val fromIndex: Int,
  private val toIndex: Int,
) {

  suspend fun run() {
    val user = viewModel.userRepository.getUser()
    val levelNames = LevelTestViewModel.levelNames
    // If either index is out of range, run returns before anything is stored or fetched, and the
    // page is left unchanged.
    if (fromIndex !in levelNames.indices || toIndex !in levelNames.indices) {
      return
    }
    viewModel.userLevelRepository.setSurveyLevelIndex(fromIndex, toIndex)
    // This timestamp is taken before the first fetch, so the minimum-duration pad below also
    // counts every retry.
    val startTime = System.currentTimeMillis()
    var query =
      viewModel.lessonRepository.fetchLevelTestInfo(user, levelNames[fromIndex], levelNames[toIndex])
    var error = query.isNetworkError()
    while (true) {
      viewModel.levelTestInfo.postValue(query)
      viewModel.pageState.value = RetakeLevelTestPage.DONE to AnimationDirection.Forward
      // Only a successful result clears saved progress, in a separate coroutine on viewModelScope
      // that this loop does not wait for.
      query.getOrNull()?.let {
        viewModel.viewModelScope.launch {
          viewModel.proceedingLessonRepository.clearLevelTest(it)
        }
      }
      viewModel.obveRioRepository.getCardById(0).getOrNull()?.apply {
        initTestStatusCache = CardPackStatus.Visible.string
        viewModel.adManager(this)
      }
      error.delay3Seconds()
      if (!error) {
        break
      }
      query =
        viewModel.lessonRepository.fetchLevelTestInfo(user, levelNames[fromIndex], levelNames[toIndex])
      error = query.isNetworkError()
    }
    val takenTime = System.currentTimeMillis() - startTime
    // For example, 400 ms elapsed adds a 1100 ms delay, while 2000 ms elapsed adds none.
    if (takenTime < 1_500) {
      delay(1_500 - takenTime)
    }
    viewModel.pageState.value = RetakeLevelTestPage.DONE to null
  }
}
