package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-wide signals between the profile screens; the settings dialog closes when the profile data has loaded again. */
class SharedViewModel : ViewModel() {
    val onProfileDataLoaded = MutableLiveData<Unit>()
}
