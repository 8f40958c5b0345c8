/*
 * Opens the store's subscription management page in a view intent, and pins that intent to the
 * store app's package so only that app can handle it.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun openSubscriptionsCoroutine(fragment: SettingFragment) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/account/subscriptions")
        setPackage("com.android.vending")
    }
    fragment.startActivity(intent)
}

/** FragmentClickHandler launches this from the settings page's subscription row. */
class OpenSubscriptionsCoroutine(private val fragment: SettingFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The wrapper ignores its scope and completion and only forwards the fragment.
     */
    override suspend fun invoke(scope: CoroutineScope) = openSubscriptionsCoroutine(fragment)
}
