/*
 * Builds the view model through the creator, passing the topic index and key.
 */
package app.topic.problem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DraleDorViewModelFactory(
    private val source: DraleDorViewModelCreator,
    private val topicIndex: Int,
    private val topicKey: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; whatever the creator returns is cast to T.
        return source.create(topicIndex, topicKey) as T
    }
}
