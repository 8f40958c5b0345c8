package app.topic.problem

interface DraleDorViewModelFactory2 {
    /**
     * topicId and topicName stay fixed for the ViewModel's lifetime.
     */
    fun create(topicId: Int, topicName: String): DraleDorViewModel
}
