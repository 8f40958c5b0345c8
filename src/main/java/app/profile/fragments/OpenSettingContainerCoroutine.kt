/*
 * Adds a SettingContainerFragment to the profile main fragment's child fragment manager under the
 * tag "SettingContainerFragment", with no arguments.
 */
package app.profile.fragments

import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import com.jalnelia.mangolingo.fragments.profile.SettingContainerFragment

class OpenSettingContainerCoroutine(
    val fragment: ProfileMainFragment,
) {
    suspend fun invokeSuspend() {
        // commit() schedules the transaction rather than running it at once.
        with(fragment.childFragmentManager.beginTransaction()) {
            add(SettingContainerFragment::class.java, null, "SettingContainerFragment")
            commit()
        }
    }
}
