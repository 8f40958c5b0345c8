package app.lesson3

import androidx.lifecycle.MutableLiveData

/** Hands a value to its LiveData again so that observers see the change made inside it. */
fun <T> updateLiveData(value: T, liveData: MutableLiveData<T>) {
    liveData.value = value
}
