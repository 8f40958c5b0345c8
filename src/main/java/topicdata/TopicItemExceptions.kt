package topicdata

import app.repository.topic.TopicException

/** A topic session has no items to show. */
class NoTopicItemsException : Exception()

/** The last item of a topic session was answered: the session's middle page moves on to its outro. */
class TopicItemsFinishedException : TopicException()
