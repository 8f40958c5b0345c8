/*
 * Suspend function object for a retry action. When run, it logs a retry analytics event, starts
 * observing the fragment's certification again, and then dismisses the fragment's snackbar if one
 * is shown.
 */
package app.ui.theme

import kotlin.coroutines.Continuation
import analytics2.Analytics
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import kotlinx.coroutines.CoroutineScope

class SnackBarRetryCoroutine(private val fragment: MainThemeInfoFragment) : suspend (CoroutineScope) -> Unit {
    /** The dispatchers' form (ClickRouter), launched in the fragment's scope. */
    constructor(fragment: MainThemeInfoFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logEventWithSuffix("retry", "certificate_preview")
        fragment.observeCertification()
        fragment.snackbar?.dismiss()
    }
}
