/*
 * Exposes the user's level to the UI from a UserLevelStore and the current user from a
 * UserRepository. getUserLevel emits a locally held level when one exists, otherwise fetches it
 * from the store and retries on network errors. checkLevelUp and getTotalPointChange compare the
 * most recent previous level with the current one, giving up when either fails isValid.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.user.UserRepository
import app.userlevel.UserLevelException
import app.userlevel.UserLevelStore
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import kotlinx.coroutines.delay
import app.util.isNetworkError
import util2.isValid

class UserLevelViewModel(
    val userLevelRepository: UserLevelStore,
    val userRepository: UserRepository
) : ViewModel() {

    suspend fun checkLevelUp(): Boolean {
        val previous = userLevelRepository.getMostRecentPrevious()
        val user = userRepository.getUser()
        val current = userLevelRepository.getUserLevel(user)

        if (!previous.isValid(null)) {
            return false
        }

        if (!current.isValid(null)) {
            return false
        }

        // Strict comparison, so an unchanged level number yields false.
        return current.getOrNull()!!.levelNumber > previous.getOrNull()!!.levelNumber
    }

    suspend fun updateUserLevel(user: User, userLevel: UserLevel, serverNeeded: Boolean) {
        // Folds the four per-skill levels into one number, e.g. 3 + 2 + 4 + 1 gives 10.
        val levelNumber = userLevel.vLevel + userLevel.gLevel + userLevel.sLevel + userLevel.lLevel
        userLevelRepository.checkUserLevelComment(user, levelNumber, serverNeeded)
    }

    suspend fun getTotalPointChange(): Int? {
        val previous = userLevelRepository.getMostRecentPrevious()
        val user = userRepository.getUser()
        val current = userLevelRepository.getUserLevel(user)

        if (!previous.isValid(null)) {
            return null
        }

        if (!current.isValid(null)) {
            return null
        }

        // Integer math: totals 12345 and 11000 give 1345, then 345 after % 1000, then 34; a
        // negative difference keeps its sign under Kotlin's %.
        return ((current.getOrNull()!!.totalPoint - previous.getOrNull()!!.totalPoint) % 1000 / 10)
    }

    fun getUserLevel(
        updateProfile: Boolean = false,
        isLogin: Boolean = false
    ): LiveData<Result<UserLevel>> = liveData(viewModelScope.coroutineContext) {
        // 로컬 보관소에서 레벨을 꺼내 먼저 줍니다.
        // 만약 로컬 보관소에서 레벨을 받아오지 못하면, Remote Database에 요청합니다.
        val localLevel = userLevelRepository.getPresentLevel()
        if (localLevel.isSuccess) {
            // A local hit passes serverNeeded as false, while the fetched path below passes
            // updateProfile instead.
            if (updateProfile) updateUserLevel(userRepository.getUser(), localLevel.getOrNull()!!, false)
            emit(localLevel)
            return@liveData
        }

        // Network Error일 때는 최대 10번 반복합니다.
        // 로그인 시에는 재시도 횟수가 단 1번으로 고정됩니다.
        var retry = if (isLogin) 1 else 10
        var isNetworkError: Boolean

        // Outside login each network error costs one retry and a three-second wait, so at most ten
        // attempts; success or any other failure ends the loop.
        do {
            val fetchedUser = userRepository.getUser()
            val levelResult = userLevelRepository.getUserLevel(fetchedUser)
            isNetworkError = levelResult.isNetworkError()
            if (levelResult.isSuccess) {
                updateUserLevel(fetchedUser, levelResult.getOrNull()!!, updateProfile)
                emit(levelResult)
            } else if (isNetworkError) {
                retry--
                emit(levelResult)
                delay(if (isLogin) 1000L else 3000L)
            } else {
                emit(Result.failure(UserLevelException()))
            }
        } while (isNetworkError && !isLogin && retry > 0)

        // At login the loop runs once, so a network error there leaves retry at zero and a timeout
        // failure follows the network-error result.
        if (isLogin && isNetworkError && retry <= 0)
            emit(Result.failure(SplashTimeOutException()))
    }

    /** The level [getUserLevel] delivers, null while it failed. */
    fun getUserLevelFor(updateProfile: Boolean): LiveData<UserLevel?> =
        getUserLevel(updateProfile).map { it.getOrNull() }
}
