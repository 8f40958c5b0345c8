package navigation

import android.os.Bundle
import androidx.lifecycle.LiveData

/** The main screen's navigator: tab requests and reselections, as [ParticleEmitterConfig]s. */
class NavigationViewModel : NavigationHelper() {
    val liveData: LiveData<ParticleEmitterConfig?> get() = navigationEvent

    fun navigate(destinationId: Int, args: Bundle? = null) = postEvent(ParticleEmitterConfig(destinationId, args))

    /** The theme tab handled the reselection: the request is spent. */
    fun onThemeReselected() = reset()
}
