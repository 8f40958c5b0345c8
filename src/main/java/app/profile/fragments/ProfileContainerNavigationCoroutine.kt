package app.profile.fragments

import androidx.navigation.NavController
import app.navigation.NavigationCommand
import app.navoptions.NavOptionsDefaults
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.CoroutineScope

/**
 * Pops back to the profile main screen when it is on the stack, otherwise navigates to it.
 */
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

      if (navController.currentDestination?.id != R.id.profileMainFragment) {
         navController.navigate(command.fragmentId, command.params, NavOptionsDefaults.DEFAULT)
      }
   } else if (navController.currentDestination?.id != command.fragmentId) {
      // Other targets are pushed only when not already current, so repeated commands add no
      // duplicate entry.
      navController.navigate(command.fragmentId, command.params, NavOptionsDefaults.DEFAULT)
   }
}
