package com.jalnelia.mangolingo.activities.splash

import splash.ElapsedReporter

class LoginCoroutine(
    val activity: SplashActivity,
    val command: SplashActivity.LoginCmd
) {
    fun create(): LoginCoroutine =
        LoginCoroutine(activity, command)


    suspend fun invokeSuspend() {
        // Logout is posted before the command is marked finished and timed.
        activity.accountViewModel.postLogout(null)
        command.isFinished = true
        // Elapsed time is wall-clock milliseconds since startTime.
        val endTime = System.currentTimeMillis()
        command.elapsedMillis = endTime - command.startTime
        ElapsedReporter.reportElapsed(command)
    }

    suspend operator fun invoke() = create().invokeSuspend()
}
