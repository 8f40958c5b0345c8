package app.settings

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

fun initBillingCoroutine(fragment: SettingFragment) {
    // The context is captured before launch, and the job runs on Main, outside the fragment's
    // lifecycle.
    val mContext = fragment.requireContext()
    // only start a new job when none is running
    if (ToastJobHolder.job?.isActive != true)
        ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch { ConnectionLostToast(mContext).show() }
}

/** FragmentObserver (app.splash) launches this once the settings page has started. */
class InitBillingCoroutine(private val fragment: SettingFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initBillingCoroutine(fragment)
}
