package app.settings.base

import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment
import app.binding.RealNameSettingBinding

fun RealNameSettingFragment.updateFabState(binding: RealNameSettingBinding, state: Pair<Boolean?, Boolean?>) {
  // Null counts as not valid, so the empty-input reset disables the button.
  binding.fab.isEnabled = state.first == true && state.second == true
}
