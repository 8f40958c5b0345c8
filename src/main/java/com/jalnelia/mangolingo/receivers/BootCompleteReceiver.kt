/*
 * Rebuilds the reminder alarm through ReminderWorker when the device finishes booting and ignores
 * every other action.
 */
package com.jalnelia.mangolingo.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalnelia.mangolingo.worker.ReminderWorker
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BootCompleteReceiver: BroadcastReceiver() {
    @OptIn(DelicateCoroutinesApi::class)
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "android.intent.action.BOOT_COMPLETED" -> {
                // The work runs on the IO dispatcher in GlobalScope, off the main thread.
                // onReceive returns before it finishes, so the launched job is not bound to the
                // receiver's lifetime.
                GlobalScope.launch(Dispatchers.IO) {
                    ReminderWorker.makeReminderAlarm(context)
                }
            }
            else -> return
        }
    }
}
