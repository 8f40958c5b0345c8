package viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavOptions
import navigation.NavigationHelper
import navigation.ParticleEmitterConfig

/**
 * The navigator of the level-test end screen: a page posts where the nested host goes next
 * ([postEvent]); the screen navigates there and calls [onResultShown].
 */
class LevelTestEndViewModel : NavigationHelper() {
    /** The posted requests, without the null that [onResultShown] leaves behind. */
    val levelTestResult: LiveData<ParticleEmitterConfig> = MediatorLiveData<ParticleEmitterConfig>().apply {
        addSource(navigationEvent) { event -> event?.let { value = it } }
    }

    fun onResultShown() = reset()

    /** Asks the nested host to go to [destinationId] (the result page's "see my level" button). */
    fun navigate(destinationId: Int, args: Bundle?, options: NavOptions?) =
        postEvent(ParticleEmitterConfig(destinationId, args, options))
}
