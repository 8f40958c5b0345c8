/*
 * Open base exception, so topic failures can subclass it.
 */
package app.repository.topic

open class TopicException: Exception()
