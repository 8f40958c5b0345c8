/*
 * Builds a LiveData whose block is DeleteAllAlarmCoroutine, run in the view model's coroutine
 * context, and observes it with LiveDataObserver2 while the fragment's view lives.
 */
package app.obleza

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.viewmodels.main.DeleteAllAlarmCoroutine
import app.observers.LiveDataObserver2
import com.jalnelia.mangolingo.fragments.main.AlarmListFragment

class LoadAlarmListAction(
    private val fragment: AlarmListFragment,
) {
    fun run() {
        val viewModel = fragment.viewModel

        val alarmsLiveData =
            liveData(viewModel.viewModelScope.coroutineContext, block = DeleteAllAlarmCoroutine(viewModel))
        // viewLifecycleOwner removes the observer when the view is destroyed, so a recreated view
        // does not pile up observers.
        alarmsLiveData.observe(
            fragment.viewLifecycleOwner,
            LiveDataObserver2(fragment, 19),
        )
    }
}
