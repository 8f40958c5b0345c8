/*
 * Points the splash navigation host at destinationId. It inflates and installs the splash graph,
 * with that start destination, only when no current destination exists yet.
 */
package app.splash

import androidx.navigation.Navigation
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.splash.SplashActivity

class SplashNavGraphRoutine(private val activity: SplashActivity, private val destinationId: Int?) {

    suspend operator fun invoke() {
        val navController = Navigation.findNavController(activity.binding.navHostFragment)
        if (navController.currentDestination == null) {
            val graph = navController.navInflater.inflate(R.navigation.splash)
            graph.setStartDestination(destinationId!!)
            navController.graph = graph
        }
        // Popping first means the target replaces the current entry instead of stacking on top of
        // it.
        navController.popBackStack()
        navController.navigate(destinationId!!)
    }
}
