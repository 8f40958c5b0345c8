package navigation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** A navigation request: the destination with its arguments and options. */
data class ParticleEmitterConfig(val destinationId: Int, val args: Bundle? = null, val options: NavOptions? = null) {
    // The names the profile and settings coroutines read (app.navigation.NavigationCommand).
    val fragmentId: Int get() = destinationId
    val params: Bundle? get() = args
}

/**
 * Base of the navigation view models: a screen posts a request, and the host that observes
 * [navigationEvent] navigates and then calls [reset].
 */
open class NavigationHelper : ViewModel() {
    val navigationEvent = MutableLiveData<ParticleEmitterConfig?>()

    fun postEvent(event: ParticleEmitterConfig) {
        navigationEvent.value = event
    }

    fun reset() {
        navigationEvent.value = null
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun navigate(navController: NavController, destinationId: Int, args: Bundle? = null, options: NavOptions? = null) =
            navController.navigate(destinationId, args, options)

        @JvmStatic
        @JvmOverloads
        fun navigate(navigator: NavigationHelper, destinationId: Int, args: Bundle? = null, options: NavOptions? = null) =
            navigator.postEvent(ParticleEmitterConfig(destinationId, args, options))
    }
}

/** Navigates unless [destinationId] is already the current destination, so a repeated call adds no second copy. */
fun NavController.navigateSafely(destinationId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
    if (currentDestination?.id != destinationId) navigate(destinationId, args, navOptions)
}
