/*
 * Turns an alarm broadcast into an activity launch and forwards its "alarm" extra. When
 * AppFlags.firstFlag is set it opens MainActivity directly and sets AppFlags.secondFlag; otherwise
 * it opens the splash activity.
 */
package com.jalnelia.mangolingo.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.config.AppFlags
import app.observers.CardyActivity

class AlarmReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val cls = if (AppFlags.firstFlag) {
            "com.jalnelia.mangolingo.activities.main.MainActivity".also {
                AppFlags.secondFlag = true
            }
        } else {
            CardyActivity.SPLASH_ACTIVITY
        }
        val launchIntent = Intent().setClassName(context, cls)
        launchIntent.putExtra("alarm", intent.getParcelableExtra<Parcelable>("alarm"))
        // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP drops
        // activities above an existing instance of the target.
        launchIntent.flags = launchIntent.flags or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(launchIntent)
    }
}
