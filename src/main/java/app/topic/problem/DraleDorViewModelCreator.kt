/*
 * Builds a DraleDorViewModel for the given topic id and name.
 */
package app.topic.problem

interface DraleDorViewModelCreator {
    fun create(topicId: Int, topicName: String): DraleDorViewModel
}
