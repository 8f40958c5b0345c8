/*
 * Routes the splash screen from a user level lookup: to main or the level test on success, to the
 * level test or the timeout handler on failure.
 */
package com.jalnelia.mangolingo.activities.splash

import kotlinx.coroutines.CoroutineScope
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import app.userlevel.UserLevelException

class LevelTestCoroutine(
    val userLevelResult: Result<UserLevel>?,
    val command: SplashActivity.LevelTestCommand,
    val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    fun create(): LevelTestCoroutine = LevelTestCoroutine(userLevelResult, command, activity)

    suspend fun invokeSuspend() {
        // A null result means there is nothing to route, so no command method is called.
        val result = userLevelResult ?: return
        if (result.onSuccess {
                // A user who finished the level test goes straight to main and the whole function
                // returns; otherwise the repository decides.
                if (it.finishLevelTestAtLeastOnce()) {
                    command.goToMain()
                    return@invokeSuspend
                }
                val repo = activity.userLevelViewModel.userLevelRepository
                if (repo.shouldGoToMain())
                    command.goToMain()
                else
                    command.goToLevelTest()

            }.isFailure
        ) {
            // Failures of any other exception type fall through with no navigation.
            when (result.exceptionOrNull()) {
                is UserLevelException -> command.goToLevelTest()
                is SplashTimeOutException -> activity.onSplashTimeout()
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) = create().invokeSuspend()
}
