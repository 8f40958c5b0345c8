/*
 * Delegates to the activity's cmdGroup and suspends until its execute call returns.
 */
package com.jalnelia.mangolingo.activities.splash

class CmdGroupExecution(private val activity: SplashActivity) {
    suspend fun execute() {
        activity.cmdGroup.execute()
    }
}
