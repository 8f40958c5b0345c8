/*
 * Rebuilds the retake test from scratch and chooses its first page. It clears page history,
 * refills answers from five word arrays and selections from paired sentence arrays, and shuffles
 * both. It then sets remaining progress from the user's test count and subscription state. If
 * saved level test progress exists, the test resumes on RETAKE; otherwise levelTestInfo is cleared
 * and the flow starts at SURVEY_V.
 */
package leveltest.retake

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.resolveSubscribeState
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestPage
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import app.util.onSuccess
internal class ResetContinuation(
  private val viewModel: RetakeLevelTestViewModel,
) {

  suspend fun run() {
    viewModel.pageState.postValue(null)
    viewModel.pageHistory.clear()
    viewModel.answers.clear()
    // Requests 2, 3, 3, 3 and 1 entries from the five arrays through topLessons, which makes 12
    // answers if each call returns as many as requested.
    viewModel.answers.addAll(
      viewModel.topLessons(R.array.v_words_1, 2)
    )
    viewModel.answers.addAll(
      viewModel.topLessons(R.array.v_words_2, 3)
    )
    viewModel.answers.addAll(
      viewModel.topLessons(R.array.v_words_3, 3)
    )
    viewModel.answers.addAll(
      viewModel.topLessons(R.array.v_words_4, 3)
    )
    viewModel.answers.addAll(
      viewModel.topLessons(R.array.v_words_5, 1)
    )
    viewModel.answers.shuffle()
    viewModel.selections.clear()
    val correctSentences = viewModel.resources.getArray(R.array.g_sentence_correct)
    val incorrectSentences = viewModel.resources.getArray(R.array.g_sentence_incorrect)
    // Picks six distinct indices, so the correct array needs at least six entries and the
    // incorrect array needs an entry at each picked index. The first two picks become incorrect
    // sentences (false) and the other four become correct ones (true).
    correctSentences.indices.shuffled().subList(0, 6).forEachIndexed { index, sentenceIndex ->
      if (index < 2) {
        viewModel.selections.add(incorrectSentences[sentenceIndex] to false)
      } else {
        viewModel.selections.add(correctSentences[sentenceIndex] to true)
      }
    }
    // Shuffling keeps the two incorrect sentences from always coming first.
    viewModel.selections.shuffle()
    val user = viewModel.userRepository.getUser()
    val progress =
      viewModel.userLevelRepository.getUserLevel(user).getOrNull()?.initTestCount ?: 0
    val subscribeResult = viewModel.subscribeRepository.refreshSubscription(user)
    val subscription =
      subscribeResult.onSuccess(null) &&
        subscribeResult.getOrNull()!!.resolveSubscribeState().isEntitled()
    // For example, a subscriber with initTestCount 1 gets 2 - 1 = 1, and a non-subscriber with 1
    // gets 0. A missing user level counts as 0.
    viewModel.progress.value = if (subscription) {
      2 - progress
    } else {
      1 - progress
    }
    val proceeding = viewModel.proceedingLessonRepository.getLevelTestData()
    if (proceeding != null) {
      try {
        val levelTestInfo = proceeding.levelTestInfo
        levelTestInfo?.apply {
          // Resumes one past the saved problemIndex, so a saved index of 4 restarts at 5. A null
          // levelTestInfo is still posted as a success holding null.
          startIndex = proceeding.problemIndex + 1
        }
        viewModel.levelTestInfo.postValue(Result.success(levelTestInfo))
        viewModel.isCompleted.postValue(true)
        viewModel.pageHistory += RetakeLevelTestPage.RETAKE
        viewModel.pageState.value = RetakeLevelTestPage.RETAKE to null
        // Returning here skips the survey setup below.
        return
      } catch (e: Throwable) {
        // Unusable saved progress: start over with the survey below.
      }
    }
    // Clears any earlier info synchronously before the survey starts.
    viewModel.levelTestInfo.value = null
    viewModel.pageHistory += RetakeLevelTestPage.SURVEY_V
    viewModel.pageState.value = RetakeLevelTestPage.SURVEY_V to null
  }
}
