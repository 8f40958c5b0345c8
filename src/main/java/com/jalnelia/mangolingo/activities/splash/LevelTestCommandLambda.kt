/*
 * Finishes the stored level test command whenever this zero-argument function is called.
 */
package com.jalnelia.mangolingo.activities.splash

import kotlin.jvm.internal.Lambda

class LevelTestCommandLambda(val command: SplashActivity.LevelTestCommand) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        command.finish()
    }
}
