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
        // The cast throws ClassCastException unless the nav host delegate is a View.
        val emitter: NavController = Navigation.findNavController(fragment.getNavHostFragmentDelegate() as View)
        emitter.popBackStack()
        // The destination replaces the current one.
        emitter.navigate(config.destinationId, config.args, config.options)
    }
}
