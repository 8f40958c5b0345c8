package dispatch

import logging.LogContext

/** Keeps the log events posted to it, in order. */
class EventDispatcher {
    val events: MutableList<Any> = mutableListOf()

    fun post(event: Any) {
        synchronized(events) { events.add(event) }
    }

    companion object {
        private val instance = EventDispatcher()

        @JvmStatic
        fun getInstance(): EventDispatcher = instance
    }
}

/** Caps how many errors are posted; maxCount -1 means not yet set. */
object LogLimiter {
    @JvmField
    var count: Int = 0

    @JvmField
    var maxCount: Int = -1

    @JvmField
    var context: LogContext? = null

    @JvmStatic
    fun currentContext(): LogContext? = context
}
