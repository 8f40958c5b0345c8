/*
 * Acts on Play update info for the splash screen by marking the activity's update flag ready,
 * completing a downloaded update or finishing the activity. Any thrown error is recorded to
 * Crashlytics instead of being propagated.
 */
package app.splash

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.activities.splash.SplashActivity

suspend fun checkUpdateImmediate(appUpdateInfo: AppUpdateInfo, appUpdateManager: AppUpdateManager, activity: SplashActivity) {
    runCatching {
        val installStatus = appUpdateInfo.installStatus()
        val updatePriority = appUpdateInfo.updateAvailability()

        when {
            // Only this exact pair sets the ready flag. Any other combination except install
            // status 11 finishes the activity.
            installStatus == 0 && updatePriority == 1 -> {
                activity.updateFlag.ready = true
            }
            installStatus == 11 -> {
                appUpdateManager.completeUpdate()
            }
            else -> {
                activity.finish()
            }
        }
    }.onFailure {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.recordException(Exception("Error at checkUpdateImmediate", it))
    }
}
