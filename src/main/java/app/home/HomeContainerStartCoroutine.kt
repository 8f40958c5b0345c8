/*
 * Replaces the top entry of the container's navigation back stack with the destination, arguments
 * and options carried by a ParticleEmitterConfig.
 */
package app.home

import android.view.View
import com.jalnelia.mangolingo.fragments.home.HomeContainerFragment
import navigation.ParticleEmitterConfig
import androidx.navigation.Navigation
import androidx.navigation.NavController
class HomeContainerStartCoroutine internal constructor(fragment: HomeContainerFragment, config: ParticleEmitterConfig) {
    private val fragment: HomeContainerFragment
    private val config: ParticleEmitterConfig

    init {
        this.fragment = fragment
        this.config = config
    }

    operator fun invoke() {
        // The controller is looked up from navHostFragment on every call, so nothing is cached
        // between invocations.
        val emitter: NavController = Navigation.findNavController(fragment.navHostFragment)
        emitter.popBackStack()
        // The destination replaces the current one.
        emitter.navigate(config.destinationId, config.args, config.options)
    }
}
