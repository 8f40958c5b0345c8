/*
 * Builds the navigation step for the setting container's own navigation host and wraps it as a
 * launch-block object. Commands for the setting screen unwind the back stack to it and navigate
 * there only if it was not found. Other destinations are navigated to unless they are already on
 * top. Whenever the command targets the setting screen, the setting view model is notified at the
 * end.
 */
package app.profile.fragments

import androidx.navigation.Navigation
import app.navigation.NavigationCommand
import app.navoptions.NavOptionsDefaults
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.SettingContainerFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

fun SettingContainerFragment.settingNavigationAction(
   command: NavigationCommand
): suspend CoroutineScope.() -> Unit = {
   val navController = Navigation.findNavController(navHostView)
   if (command.fragmentId == R.id.settingFragment) {
      // When a setting command arrives while the setting screen is already on top, this container
      // is dismissed. The rest of the block still runs, so the view model is still notified.
      if (navController.currentDestination?.id == R.id.settingFragment) {
         dismissAllowingStateLoss()
      }

      // Pop until the setting screen is on top or nothing is left to pop.
      var popped = true
      while (navController.currentDestination?.id != R.id.settingFragment && popped) {
         popped = navController.popBackStack()
      }

      if (navController.currentDestination?.id != R.id.settingFragment) {
         navController.navigate(command.fragmentId, command.params, NavOptionsDefaults.DEFAULT)
      }
   } else if (navController.currentDestination?.id != command.fragmentId) {
      navController.navigate(command.fragmentId, command.params, NavOptionsDefaults.DEFAULT)
   }

   if (command.fragmentId == R.id.settingFragment) {
      settingViewModel.onSettingShown()
   }
}

/** [settingNavigationAction] as the launch block the Java observers build. */
class SettingContainerNavigationCoroutine(
   private val fragment: SettingContainerFragment,
   private val command: NavigationCommand,
   @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) = fragment.settingNavigationAction(command)(scope)
}
