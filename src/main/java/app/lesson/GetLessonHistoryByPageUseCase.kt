/*
 * Fetches one page of lesson history for the current user and sublanguage, retrying with no limit
 * until the result is not a network error. The user is read once, but the sublanguage code is read
 * again on each try. delay3Seconds runs on the network-error flag before each check. Other
 * failures are returned at once.
 */
package app.lesson

import androidx.lifecycle.ViewModel
import app.lesson2.LessonDataSource
import setting.SettingRepository
import app.user.UserRepository
import app.util.delay3Seconds
import app.util.isNetworkError
import com.jalnelia.mangolingo.data.entity.lesson.HistoryCounts
import com.jalnelia.mangolingo.data.entity.lesson.LessonHistoryInfo

class GetLessonHistoryByPageUseCase(
    private val lessonRepository: LessonDataSource,
    private val userRepository: UserRepository,
    private val settingRepository: SettingRepository,
) : ViewModel() {

    suspend operator fun invoke(page: Int): Result<Pair<ArrayList<LessonHistoryInfo>, HistoryCounts>> {
        val user = userRepository.getUser()
        while (true) {
            var result = lessonRepository.fetchLessonHistory(user, settingRepository.getSubLangCode(), page)
            val isNetworkError = result.isNetworkError()
            isNetworkError.delay3Seconds()
            if (isNetworkError.not()) {
                return result
            }
        }
    }
}
