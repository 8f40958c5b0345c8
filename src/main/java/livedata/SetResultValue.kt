package livedata

import androidx.lifecycle.MutableLiveData

/** Sets this value again on [liveData], so its observers see a change made in place. */
fun <T> T.setResultValue(liveData: MutableLiveData<T>) {
    liveData.value = this
}
