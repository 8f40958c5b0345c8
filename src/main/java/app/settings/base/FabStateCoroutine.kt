/*
 * Enables the next button only when both name checks in the state pair are true. The same rule
 * exists as a plain extension function and as a suspend function class.
 */
package app.settings.base

import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment
import app.binding.RealNameSettingBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun RealNameSettingFragment.updateFabState(binding: RealNameSettingBinding, state: Pair<Boolean?, Boolean?>) {
  // Only (true, true) enables the button; (null, null), (true, false) or any pair holding null
  // leaves it disabled.
  binding.fabNext.isEnabled = state.first == true && state.second == true
}

/** FragmentObserver case 4: the name checks reach the next button once the page has started. */
class FabStateCoroutine(
  private val binding: RealNameSettingBinding,
  private val state: Pair<Boolean?, Boolean?>,
  completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    binding.fabNext.isEnabled = state.first == true && state.second == true
  }
}
