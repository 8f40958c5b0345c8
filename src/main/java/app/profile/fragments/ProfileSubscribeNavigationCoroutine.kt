/*
 * Builds a block that opens SubscribeActivity from the profile screen, sliding it in from below
 * while the current screen plays no exit animation.
 */
package app.profile.fragments

import android.content.Intent
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.fragments.profile.ProfileFragment
import kotlinx.coroutines.CoroutineScope

fun ProfileFragment.openSubscribeAction(): suspend CoroutineScope.() -> Unit = {
   val intent = Intent(requireContext(), SubscribeActivity::class.java)
   activity?.startActivity(intent)
   activity?.overridePendingTransition(R.anim.nav_slide_in_up, R.anim.nav_no_transition)
}
