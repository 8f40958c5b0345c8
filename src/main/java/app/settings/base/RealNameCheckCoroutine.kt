package app.settings.base

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

fun RealNameSettingFragment.showConnectionLostToast1() {
  val context = requireContext()
  // Launch only when no previous job is still running
  if (ToastJobHolder.job?.isActive != true) {
    val scope = CoroutineScope(Dispatchers.Main)
    // The job lives in the shared ToastJobHolder, so calls made while a toast runs launch nothing
    // new.
    ToastJobHolder.job = scope.launch {
      ConnectionLostToast(context, -1).show()
    }
  }
}

/** ProfileObserver case 10: the real name was not saved, so the connection-lost toast shows. */
class RealNameCheckCoroutine(private val fragment: RealNameSettingFragment, completion: Continuation<*>?) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = fragment.showConnectionLostToast1()
}
