/*
 * Dagger generates this factory, which creates SubTopicListViewModel with the topic index supplied
 * at runtime.
 */
package app.topic

import dagger.assisted.AssistedFactory

@AssistedFactory
interface SubTopicViewModelFactory {
    fun create(topicIndex: Int): SubTopicListViewModel
}
