/*
 * Shows the sign-up screen, then starts SignupCoroutine to move on and finish the command.
 */
package com.jalnelia.mangolingo.activities.splash

import com.jalnelia.mangolingo.R
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SignupLambda(
    val activity: SplashActivity,
    val command: SplashActivity.SignUpCommand
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.navController.navigate(R.id.signupFragment)
        // Launch returns at once; the coroutine is bound to the activity's lifecycle.
        activity.lifecycleScope.launch {
            SignupCoroutine(activity, command)()
        }
    }
}
