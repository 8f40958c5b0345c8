/*
 * Shows the profile fragment's offline view and hides the membership badge container, GONE also
 * removing its space from the layout.
 */
package app.profile.fragments

import android.view.View
import com.jalnelia.mangolingo.fragments.profile.ProfileFragment

class ShowOfflineCoroutine(
    val fragment: ProfileFragment,
) {
    suspend fun invokeSuspend() {
        ProfileFragment.bindingOf(fragment).offline.visibility = View.VISIBLE
        ProfileFragment.bindingOf(fragment).membershipBadgeContainer.visibility = View.GONE
    }
}
