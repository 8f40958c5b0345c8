/*
 * Navigates to the first-round start screen, waits three seconds, then finishes the sign-up
 * command.
 */
package com.jalnelia.mangolingo.activities.splash

import com.jalnelia.mangolingo.R
import kotlinx.coroutines.delay

class SignupCoroutine(
    val activity: SplashActivity,
    val command: SplashActivity.SignUpCommand
) {
    fun create(): SignupCoroutine = SignupCoroutine(activity, command)
    suspend fun invokeSuspend() {
        activity.navController.navigate(R.id.startFirstRoundFragment)
        // The command finishes only after this pause.
        delay(3000)
        command.finish()
    }

    suspend operator fun invoke() = create().invokeSuspend()
}
