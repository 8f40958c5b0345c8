/*
 * Lets ViewModelProvider create the assisted view model by fixing the index; modelClass is not
 * consulted, and the result is cast to T.
 */
package app.topic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IndexedViewModelFactory(
    private val factory: SubTopicViewModelFactory,
    private val index: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(index) as T
}
