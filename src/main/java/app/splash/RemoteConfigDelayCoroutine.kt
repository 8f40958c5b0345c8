/*
 * Suspends for three seconds, then resumes the splash flow through continueAfterRemoteConfig.
 */
package app.splash

import com.jalnelia.mangolingo.activities.splash.SplashActivity
import kotlinx.coroutines.delay

suspend fun SplashActivity.remoteConfigDelay() {
    delay(3000)
    continueAfterRemoteConfig()
}
