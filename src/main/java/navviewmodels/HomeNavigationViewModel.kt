package navviewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Destinations that a tab's container asks its host to navigate to (ThemeContainerFragment observes it). */
open class HomeNavigationViewModel : ViewModel() {
    val navigationEvent = MutableLiveData<Int>()

    fun navigateTo(destinationId: Int) {
        navigationEvent.value = destinationId
    }

    /** Asks the home tab to reload the curriculum and the study time (ObserverRouter 5/15), as navigation.HomeViewModel does. */
    val curriculumRefresh = MutableLiveData<Unit>()

    fun refreshCurriculumAndStudyTime() {
        curriculumRefresh.value = Unit
    }
}
