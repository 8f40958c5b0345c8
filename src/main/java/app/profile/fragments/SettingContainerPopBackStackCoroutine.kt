package app.profile.fragments

import androidx.navigation.Navigation
import com.jalnelia.mangolingo.fragments.profile.SettingContainerFragment
import kotlinx.coroutines.CoroutineScope

/**
 * popBackStack returns false and does nothing when there is nothing to pop.
 */
fun SettingContainerFragment.popBackStackAction(): suspend CoroutineScope.() -> Unit = {
   Navigation.findNavController(navHostView).popBackStack()
}
