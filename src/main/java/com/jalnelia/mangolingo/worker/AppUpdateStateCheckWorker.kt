/*
 * Registers an install-state listener with the Play app update manager and returns success at
 * once, so the listener outlives doWork. Events for other packages are ignored. A downloaded
 * update posts a notification whose tap starts SplashActivity in a fresh task. The listener
 * unregisters itself on the downloaded, installed, failed or canceled state.
 */
package com.jalnelia.mangolingo.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.core.app.NotificationCompat.BigTextStyle
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.splash.SplashActivity

class AppUpdateStateCheckWorker(appContext: Context, params: WorkerParameters) :
    Worker(appContext, params) {
    override fun doWork(): Result {
        //앱업데이트 다운로드가 완료되었을 때 noti 발생
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // Declared before it is assigned so the lambda can refer to itself when it unregisters.
        lateinit var listener: InstallStateUpdatedListener
        listener = InstallStateUpdatedListener { state ->
            if (state.packageName() != applicationContext.packageName) {
                return@InstallStateUpdatedListener
            }

            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // FLAG_ONE_SHOT lets this pending intent be sent only once.
                val clickPendingIntent: PendingIntent = PendingIntent.getActivity(
                    applicationContext, 0,
                    Intent(applicationContext, SplashActivity::class.java)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        ), PendingIntent.FLAG_ONE_SHOT
                )
                val notificationManager = NotificationManagerCompat.from(applicationContext)
                val channelId = "alarm"
                // Notification channels exist only from Android O onward; on older versions the
                // builder's channel id is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        channelId, applicationContext.resources.getString(R.string.alarm),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )

                    // Checking first leaves an existing "alarm" channel as it is and creates the
                    // channel only on the first download.
                    if (notificationManager.getNotificationChannel("alarm") == null) {
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                }

                val notification: Notification = NotificationCompat.Builder(applicationContext, channelId).apply {
                    setSmallIcon(R.drawable.ic_notification_v1)
                    setColor(applicationContext.getColor(R.color.colorPrimary))
                    setStyle(BigTextStyle().apply {
                        d(applicationContext.getString(R.string.update_message))
                    })
                    c(true)
                    setContentIntent(clickPendingIntent)
                }.build()

                notificationManager.a(notification)
            }

            // The listener is removed once the install reaches a final state.
            if (state.installStatus() == InstallStatus.DOWNLOADED
                || state.installStatus() == InstallStatus.INSTALLED
                || state.installStatus() == InstallStatus.FAILED
                || state.installStatus() == InstallStatus.CANCELED
            ) {
                // Because DOWNLOADED is among these states, the listener stops after the first
                // downloaded event it handles. No later event can post another notification from
                // this registration.
                appUpdateManager.unregisterListener(listener)
            }
        }

        // The worker's result does not depend on the install outcome, since doWork ends before any
        // state is delivered.
        appUpdateManager.registerListener(listener)

        return Result.success()
    }
}
