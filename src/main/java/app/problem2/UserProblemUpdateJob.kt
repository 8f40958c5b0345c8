/*
 * Reports to the repository whether the current user answered a problem correctly, and skips
 * practice lessons. After a network error it tries again, until a result that is not a network
 * error arrives. That final result goes to problemStatusLiveData. On success, the matching entry
 * in UserProblemRepository.userProblemList is updated: the newest result goes to the front of its
 * answer list, its wrong count rises on a miss, and updatedAt is stamped.
 */
package app.problem2

import app.lesson3.updateLiveData
import app.userproblem.UserProblemRepository
import app.util.delay3Seconds
import app.util.isNetworkError
import app.util.onSuccess
import app.util.serverDateFormat
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import java.util.Date

internal suspend fun ProblemViewModel.userProblemUpdateJob(problemInfo: ProblemInfo) {
    if (lessonType is LessonType.PracticeType) return
    val user: User = userRepository.getUser()
    // There is no retry limit: only a result for which isNetworkError is false ends the loop.
    while (true) {
        val status: Result<Unit> =
            UserProblemRepository.updateUserProblem(
                user,
                problemInfo.id,
                problemInfo.correct == true
            )
        val isNetworkError = status.isNetworkError()
        if (!isNetworkError) {
            problemStatusLiveData.value = status
            status.onSuccess {
                val currentList: ArrayList<UserProblemInfo> = UserProblemRepository.userProblemList
                val listSize = currentList.size
                for (currentIndex in 0..<listSize) {
                    val currentValue: UserProblemInfo = currentList[currentIndex]
                    if (currentValue.simpleProblem
                            ?.id == problemInfo.id
                    ) {
                        // The entry is removed and put back at the same index, so its place in the
                        // list does not change. The loop breaks right after, so the changed list
                        // is not indexed again.
                        currentList.remove(currentValue)
                        currentValue.answerList?.add(0, problemInfo.correct == true)
                        if (problemInfo.correct != true) {
                            currentValue.wrongCount = (currentValue.wrongCount) + 1
                        }
                        currentValue.updatedAt = serverDateFormat.format(Date())
                        currentList.add(currentIndex, currentValue)
                        break
                    } else {
                        continue
                    }
                }
            }
            break
        } else {
            // Each network failure is also published before the next attempt.
            delay3Seconds(isNetworkError)
            updateLiveData(status, this@userProblemUpdateJob.problemStatusLiveData)
        }
    }
}
