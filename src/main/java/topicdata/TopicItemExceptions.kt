package topicdata

/** A topic session has no items to show. */
class NoTopicItemsException : Exception()

/** The last item of a topic session was answered. */
class TopicItemsFinishedException : Exception()
