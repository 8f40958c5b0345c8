/*
 * Saves the level the user picked during onboarding. It checks two level indices, builds a key
 * from their DisplayLevel codes, and fetches the user's level and home card, retrying while the
 * failure is a network error. On success it stores the level, runs the level-comment check, marks
 * onboarding done and sets the go-to-main flag. That flag is cleared first, so it ends up true
 * only if a present level already exists or the fetch succeeds.
 */
package onboarding3

import app.lesson2.LessonDataSource
import app.user.UserRepository
import app.userlevel.UserLevelStore
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import onboarding.OnBoardingStore
import com.jalnelia.mangolingo.data.DisplayLevel
import app.util.isNetworkError
import app.util.delay3Seconds
import app.util.onSuccess
class SaveVgslUserLevelUseCase constructor(
    private val lessonRepository: LessonDataSource,
    private val onBoardingRepository: OnBoardingStore,
    private val userRepository: UserRepository,
    private val userLevelRepository: UserLevelStore,
) {

    /**
     * Only the indices of this list are used, as the valid range for gLevel and lLevel.
     */
    private val levelNames: List<String> = DisplayLevel.values().map { it.code }

    suspend fun saveUserLevel(gLevel: Int, lLevel: Int): Result<Pair<UserLevel, UserHomeCard?>> {
        userLevelRepository.setGoToMain(false)

        val result = userLevelRepository.getPresentLevel()
        // If a present level is already stored, onboarding is marked done before the fetch. The
        // fetch below still runs.
        if (result.onSuccess(null)) {
            onBoardingRepository.markOnBoardingDone()
            userLevelRepository.setGoToMain(true)
        }

        // Allows at most 10 fetch attempts.
        var retryCount = 10
        if (gLevel !in levelNames.indices || lLevel !in levelNames.indices) {
            return Result.failure(IndexOutOfBoundsException())
        }

        val user = userRepository.getUser()
        // Joins the two codes with no separator. For example, gLevel 1 and lLevel 0 give
        // INTERMEDIATE's code followed by BASIC's. Index 3, and any higher valid index, maps to
        // ADVANCED.
        val levelKey = "${
            when (gLevel) {
                0 -> DisplayLevel.BASIC
                1 -> DisplayLevel.INTERMEDIATE
                2 -> DisplayLevel.UPPER_INTERMEDIATE
                else -> DisplayLevel.ADVANCED
            }.code
        }${
            when (lLevel) {
                0 -> DisplayLevel.BASIC
                1 -> DisplayLevel.INTERMEDIATE
                2 -> DisplayLevel.UPPER_INTERMEDIATE
                else -> DisplayLevel.ADVANCED
            }.code
        }"
        var userLevelAndCardDeferred: Result<Pair<UserLevel, UserHomeCard?>>
        var isSuccess: Boolean
        // Retry while the request fails with a network error
        do {
            userLevelAndCardDeferred = lessonRepository.fetchUserLevelAndHomeCard(user, levelKey)
            isSuccess = userLevelAndCardDeferred.onSuccess(null)
            if (isSuccess) {
                // The non-null assertion depends on isSuccess meaning that the Result holds a
                // value.
                val userLevel = userLevelAndCardDeferred.getOrNull()!!.first
                userLevelRepository.saveUserLevel(userLevel)
                // The four level fields are joined with no separator.
                val levelTitle =
                    "${userLevel.vLevel}${userLevel.gLevel}${userLevel.sLevel}${userLevel.lLevel}"
                userLevelRepository.checkUserLevelComment(user, levelTitle, false)
            }
            val isNetworkError = userLevelAndCardDeferred.isNetworkError()
            isNetworkError.delay3Seconds()
            retryCount--
        } while (isNetworkError && retryCount > 0)
        // Times out only when the last attempt failed and no retries are left. Ten network errors
        // leave retryCount at 0 and return SplashTimeOutException wrapping the last exception. A
        // success on the tenth attempt also reaches 0, but isSuccess stops the timeout.
        if (isSuccess.not() && retryCount <= 0) {
            return Result.failure(SplashTimeOutException(userLevelAndCardDeferred.exceptionOrNull()))
        }
        // A non-network failure ends the loop early: nothing is saved, so neither flag is set.
        if (isSuccess) {
            onBoardingRepository.markOnBoardingDone()
            userLevelRepository.setGoToMain(true)
        }
        // After a non-network failure this is null, so the original exception is replaced by a
        // NullPointerException failure.
        val userLevelAndCard = userLevelAndCardDeferred.getOrNull()
            ?: return Result.failure(NullPointerException())
        return Result.success(userLevelAndCard)
    }

}
