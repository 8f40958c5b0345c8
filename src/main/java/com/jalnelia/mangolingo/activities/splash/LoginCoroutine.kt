/*
 * Posts a logout with a null argument through the account view model, then finishes the login
 * command, in that order.
 */
package com.jalnelia.mangolingo.activities.splash

import kotlinx.coroutines.CoroutineScope

class LoginCoroutine(
    val activity: SplashActivity,
    val command: SplashActivity.LoginCommand
) : suspend (CoroutineScope) -> Unit {
    fun create(): LoginCoroutine =
        LoginCoroutine(activity, command)


    suspend fun invokeSuspend() {
        activity.accountViewModel.postLogout(null)
        command.finish()
    }

    override suspend fun invoke(scope: CoroutineScope) = create().invokeSuspend()
}
