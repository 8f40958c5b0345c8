package app.topic

import brirobex.AppFacade

/** The remote config's sub-topics for non-subscribers, as SubTopicListViewModel lists them. */
class SubTopicConfig(private val configRepository: AppFacade) {
    private val freeTopics get() = configRepository.getTopicListForNonSubs()

    /** Free and paid sub-topics are listed apart when the config names free ones. */
    val isSubTopicDivider get() = freeTopics.isNotEmpty()

    /** The free sub-topic's name. */
    val mainTextId get() = freeTopics.firstOrNull()?.subTopicName
}
