/*
 * Builds the navigation step for a NavController and wraps it for callers that need a launch-block
 * object. A command for the profile main screen unwinds the back stack to that screen and
 * navigates there only if it was not found. Any other command navigates unless its destination is
 * already on top, so repeated commands do not stack duplicate entries.
 */
package app.profile.fragments

import androidx.navigation.NavController
import app.navigation.NavigationCommand
import app.navoptions.NavOptionsDefaults
import com.jalnelia.mangolingo.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

fun profileContainerNavigationAction(
   command: NavigationCommand,
   navController: NavController
): suspend CoroutineScope.() -> Unit = {
   if (command.fragmentId == R.id.profileMainFragment) {
      // Pop until the profile main screen is on top or nothing is left to pop.
      var popped = true
      while (navController.currentDestination?.id != R.id.profileMainFragment && popped) {
         popped = navController.popBackStack()
      }

      // Example: with a stack of main, A and B, the loop pops B and A and stops on main, so
      // nothing is navigated. With only A on the stack the pops run out and main is navigated to.
      if (navController.currentDestination?.id != R.id.profileMainFragment) {
         navController.navigate(command.fragmentId, command.params, NavOptionsDefaults.DEFAULT)
      }
   } else if (navController.currentDestination?.id != command.fragmentId) {
      navController.navigate(command.fragmentId, command.params, NavOptionsDefaults.DEFAULT)
   }
}

/** [profileContainerNavigationAction] as the launch block the Java observers build. */
class ProfileContainerNavigationCoroutine(
   private val command: NavigationCommand,
   private val navController: NavController,
   @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) = profileContainerNavigationAction(command, navController)(scope)
}
