package navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The main screen's tab requests as the tab containers see them: [homeEvent] carries the requested
 * destination (with its "page" argument); [curriculumRefresh] asks the home tab to reload the
 * curriculum and the study time once a tab has handled a request.
 */
class HomeViewModel : NavigationHelper() {
    val homeEvent: LiveData<ParticleEmitterConfig?> get() = navigationEvent
    val curriculumRefresh = MutableLiveData<Unit>()

    fun navigate(destinationId: Int) = navigate(this, destinationId)

    fun refreshCurriculumAndStudyTime() {
        curriculumRefresh.value = Unit
    }
}
