/*
 * Logs a purchase click and opens SubscribeActivity with a slide-up transition. The class is
 * itself a suspend function of CoroutineScope, so it can be passed straight to launch. invoke
 * ignores the scope and calls run.
 */
package app.obleza

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.content.Intent
import analytics2.Analytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.fragments.main.MainToolbarFragment

class ShowSubscribeMenuAction(
    private val fragment: MainToolbarFragment,
) : suspend (CoroutineScope) -> Unit {
    /** The dispatchers' form (ClickRouter), launched in the toolbar's scope. */
    constructor(fragment: MainToolbarFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        Analytics.logEventWithSuffix("click", "purchase_top")
        val activity = fragment.activity ?: return
        Intent(activity, SubscribeActivity::class.java).also { activity.startActivity(it) }
        // This call follows startActivity so that the transition applies to that launch.
        activity.overridePendingTransition(R.anim.nav_slide_in_up, R.anim.nav_no_transition)
    }
}
