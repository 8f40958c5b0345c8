/*
 * Navigates from the profile main fragment's binding to the alvoTroFragment destination, passing
 * no arguments.
 */
package app.profile.fragments

import app.navigation.navigateTo
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment

class OpenAlvoTroCoroutine(
    val fragment: ProfileMainFragment,
) {
    suspend fun invokeSuspend() {
        ProfileMainFragment.bindingOf(fragment).navigateTo(R.id.alvoTroFragment)
    }
}
