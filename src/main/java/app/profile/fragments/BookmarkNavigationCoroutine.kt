/*
 * Builds a coroutine block that replaces the top screen of the profile container's navigation host
 * with the bookmark screen and then clears the pending review alarm.
 */
package app.profile.fragments

import androidx.navigation.Navigation
import navigation.NavigationHelper.Companion.navigate
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.ProfileContainerFragment
import kotlinx.coroutines.CoroutineScope

fun ProfileContainerFragment.bookmarkNavigationAction(): suspend CoroutineScope.() -> Unit = {
   val navController = Navigation.findNavController(navHostView)
   navController.popBackStack()
   navigate(navController, R.id.bookmarkFragment)
   alarmViewModel.clearReviewAlarm()
}
