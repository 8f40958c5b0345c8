/*
 * Function object that restarts splash initialization through the activity when invoked.
 */
package app.splash

import com.jalnelia.mangolingo.activities.splash.SplashActivity

class SplashReloadLambda(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.retryInitialization()
    }
}
