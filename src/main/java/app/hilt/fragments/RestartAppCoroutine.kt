/*
 * Restarts the app from the welcome-premium page by finishing the activities sharing this affinity
 * and launching the splash screen in a new task; the class wraps this for a suspend dispatcher.
 */
package app.hilt.fragments

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import android.content.Intent
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.fragments.payment.WelcomePremiumFragment

internal fun WelcomePremiumFragment.restartAppCoroutine() {
    activity?.run {
        // Result is set before finishing so any caller sees a cancel.
        setResult(Activity.RESULT_CANCELED)
        finishAffinity()
        startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The welcome page's start button, in the form the click dispatcher launches it. */
class RestartAppCoroutine(
    private val fragment: WelcomePremiumFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the call runs directly in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.restartAppCoroutine()
}
