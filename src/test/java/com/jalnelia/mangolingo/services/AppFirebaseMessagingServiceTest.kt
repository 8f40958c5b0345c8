package com.jalnelia.mangolingo.services

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import app.config.AppFlags
import com.google.firebase.messaging.RemoteMessage
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.receivers.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import java.time.Duration

/** A push with a "page" becomes a notification; tapping it opens the main screen on that page. */
@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {
    @get:Rule val main = MainScreen()

    @Test
    fun aPushNamingTheThemePageOpensTheThemeTab() {
        val user = TestUsers.signIn()
        AppFlags.firstFlag = true // the splash has run: the notification's tap opens the main screen
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.title" to "New themes", "gcm.n.body" to "Have a look", "page" to "theme")))

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Have a look", notification.extras.getString(NotificationCompat.EXTRA_TITLE)) // the body leads, the title follows
        AlarmReceiver().onReceive(service.application, shadowOf(notification.contentIntent).savedIntent)
        val open = shadowOf(service.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component!!.className)

        val activity = main.open(open, user)
        for (round in 0 until 300) { // generous: a loaded machine answers slowly
            if (activity.binding.viewPager.currentItem == 1) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20) // the database answers on its own threads
        }
        assertEquals(1, activity.binding.viewPager.currentItem)
    }
}
