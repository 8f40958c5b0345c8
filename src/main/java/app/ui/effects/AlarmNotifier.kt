/*
 * Posts a high-priority notification for an Alarm, and tapping it broadcasts the alarm back to
 * AlarmReceiver. On API 26 and up it first makes sure the "alarm" channel exists, then works out
 * the text, builds the PendingIntent and posts the notification. Every call uses notification id
 * 0, so a new alarm replaces any alarm notification still showing.
 */
package app.ui.effects

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.receivers.AlarmReceiver

/**
 * 알람 Notification을 표시하기 위한 객체
 */
object AlarmNotifier {
    fun show(alarm: Alarm, context: Context) {
        val manager = NotificationManagerCompat.from(context)

        // Notification Channel for $Build.VERSION_CODES.O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MAX 이면 소리 팝업
            val channelId = "alarm"
            val name = context.resources.getString(R.string.alarm)
            val mChannel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)

            // If the notification channel is not already registered,
            // attempt to register the notification channel.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(mChannel)
            }
        }

        val intent = Intent(context, AlarmReceiver::class.java).putExtra("alarm", alarm as Parcelable)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with this alarm, and FLAG_ONE_SHOT lets it fire only once.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )

        //Pending Intent는 FLAG_CANCEL_CURRENT or FLAG_UPDATE_CURRENT 타입을 주고 requestCode를 변경해서 여러넘 사용하지 않으면,
        // 여러번 요청되었을 때 마지막 요청만 실행된다.

        val contentText: String
        // If the body is null or empty, the title becomes the main line and there is no second
        // line. Otherwise the body leads and the title becomes the content text. For example, a
        // null body with title "Wake" gives the title "Wake" and no content text.
        val mainTxt = alarm.body.let {
            if (it.isNullOrEmpty()) {
                contentText = ""
                alarm.title ?: ""
            } else {
                contentText = alarm.title ?: ""
                it
            }
        }

        //Alarm Notification 빌드
        val builder = NotificationCompat.Builder(context, "alarm").apply {
            setSmallIcon(R.drawable.notification_icon)
            color = context.getColor(R.color.colorPrimary)

            setContentTitle(mainTxt)
            setStyle(NotificationCompat.BigTextStyle().bigText(mainTxt))
            priority = NotificationCompat.PRIORITY_HIGH
            setAutoCancel(true)
            setContentIntent(alarmPendingIntent)

            if (contentText.isNotEmpty())
                setContentText(contentText)
        }

        val notification = builder.build()

        manager.notify(0, notification)
    }
}
