package com.jalnelia.mangolingo.services

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a new FCM token on, with the Firebase installation id it belongs to (the app has no
 * server endpoint for it, so it goes to the log).
 */
class TokenSuccessListener(
    private val service: AppFirebaseMessagingService,
    private val newToken: String,
) : OnSuccessListener<String> {
    override fun onSuccess(installationId: String) {
        Log.d(service.javaClass.simpleName, "FCM token $newToken for installation $installationId")
    }
}
