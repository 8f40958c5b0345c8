/*
 * Turns each incoming push message into a reminder Alarm and shows it at once through
 * AlarmNotifier, with every data pair of the message copied into a JSON object on the alarm. When
 * the messaging token changes, it asks for the installation ID and hands this service and the new
 * token to TokenSuccessListener.
 */
package com.jalnelia.mangolingo.services

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import app.ui.effects.AlarmNotifier
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import app.util.serverDateFormat
import java.util.Date

class AppFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {

        val extraData = JsonObject()
        for (entry in message.data) {
            extraData.addProperty(entry.key, entry.value)
        }

        val alarm = Alarm(
            type = AlarmType.TYPE_REMINDER_APP,
            insertedAt = serverDateFormat.format(Date()),
            title = message.notification?.title ?: "",
            body = message.notification?.body ?: "",
            data = if (extraData.size() > 0) gson.toJson(extraData) else null,
        )
        AlarmNotifier.show(alarm, applicationContext)
    }

    override fun onNewToken(newToken: String) {
        // The new token is passed on only once the installation ID task succeeds.
        FirebaseInstallations.getInstance().id.addOnSuccessListener(TokenSuccessListener(this, newToken))
    }

    companion object {
        const val defaultFlags = 0
    }
}
