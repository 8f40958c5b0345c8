/*
 * Function object that calls the activity's retryInitialization when invoked, just as
 * SplashReloadLambda does.
 */
package app.splash

import com.jalnelia.mangolingo.activities.splash.SplashActivity

class SplashRetryLambda(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.retryInitialization()
    }
}
