/*
 * Finishes the splash activity and removes its whole task, exposed as a suspending action.
 */
package com.jalnelia.mangolingo.activities.splash

class FinishActivityAction(private val activity: SplashActivity) {
    suspend fun execute() {
        activity.finishAndRemoveTask()
    }
}
