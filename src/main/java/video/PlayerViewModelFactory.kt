/*
 * Builds the PlayerViewModel by passing the stored example and start time to
 * PlayerFactory.createPlayer and ignoring modelClass; the result is cast to T without a check.
 */
package video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo

class PlayerViewModelFactory(
  private val repository: PlayerFactory,
  private val patternExampleInfo: PatternExampleInfo,
  private val startTime:Long
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return repository.createPlayer(patternExampleInfo,startTime) as T
  }

}
