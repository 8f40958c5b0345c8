/*
 * Runs startup scheduling from the splash activity: the reminder alarm first, then the general and
 * special push schedulers, each given the activity and true.
 */
package app.splash

import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.worker.ReminderWorker
import app.push.schedule.GeneralPushScheduler
import app.push.schedule.SpecialPushScheduler

class SplashInitRoutine(private val activity: SplashActivity) {

    suspend operator fun invoke() {
        ReminderWorker.makeReminderAlarm(activity)
        GeneralPushScheduler().schedule(activity, true)
        SpecialPushScheduler().schedule(activity, true)
    }
}
