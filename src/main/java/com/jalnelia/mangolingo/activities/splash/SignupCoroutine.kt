package com.jalnelia.mangolingo.activities.splash

import com.jalnelia.mangolingo.R
import kotlinx.coroutines.delay
import splash.ElapsedReporter

class SignupCoroutine(
    val activity: SplashActivity,
    val command: SplashActivity.SignupCmd
) {
    fun create(): SignupCoroutine = SignupCoroutine(activity, command)
    suspend fun invokeSuspend() {
        activity.navController.navigate(R.id.startFirstRoundFragment)
        // This three-second pause is counted in elapsedMillis, because timing happens only after
        // it ends.
        delay(3000)
        command.isFinished = true
        val endTime = System.currentTimeMillis()
        command.elapsedMillis = endTime - command.startTime
        ElapsedReporter.reportElapsed(command)
    }

    suspend operator fun invoke() = create().invokeSuspend()
}
