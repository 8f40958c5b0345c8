/*
 * When the saved state holds the immediate-update key, navigates to it, asks the Play update
 * manager for update info and, on success, hands that info to the suspend checkUpdateImmediate.
 */
package app.splash

import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.TaskExecutors
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import kotlinx.coroutines.launch

fun SplashActivity.checkUpdateImmediate() {
    if (viewModel.handle.contains("key_update_immediate")) {
        viewModel.navigateTo("key_update_immediate")
        val appUpdateManager = AppUpdateManagerFactory.create(this@checkUpdateImmediate)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The listener runs on the main thread, and launching in lifecycleScope cancels the check
        // if the activity is destroyed.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { appUpdateInfo ->
            lifecycleScope.launch {
                checkUpdateImmediate(appUpdateInfo, appUpdateManager, this@checkUpdateImmediate)
            }
        }
    }
}
