package app.viewmodel.combined

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A list made of two: [combinedList] is [listCombiner] applied to [sourceList]'s value and each new other list
 * (app.injection.LiveDataObserver's default case observes the other list and sets it).
 */
class CombinedListViewModel(
    @JvmField val sourceList: LiveData<List<Any?>>,
    @JvmField val listCombiner: (List<Any?>, List<Any?>) -> List<Any?>
) : ViewModel() {
    @JvmField val combinedList = MutableLiveData<List<Any?>>()
}
