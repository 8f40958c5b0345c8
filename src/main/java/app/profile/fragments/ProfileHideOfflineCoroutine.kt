/*
 * Builds a block that hides the offline indicator on the profile screen and shows the membership
 * badge container instead.
 */
package app.profile.fragments

import android.view.View
import com.jalnelia.mangolingo.fragments.profile.ProfileFragment
import kotlinx.coroutines.CoroutineScope

fun ProfileFragment.hideOfflineAction(): suspend CoroutineScope.() -> Unit = {
   binding.offline.visibility = View.GONE
   binding.membershipBadgeContainer.visibility = View.VISIBLE
}
