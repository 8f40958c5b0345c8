package events

import logging.LogContext

/** Set once the first EntityMapper is built. */
object LogState {
    @JvmField
    var initialized: Boolean = false
}

/** A captured stack trace posted under a category. */
class StackEvent(@JvmField val stackTrace: Array<StackTraceElement>, @JvmField val category: String)

/** An error posted with its context and tag. */
class ErrorEvent(@JvmField val context: LogContext, @JvmField val error: Throwable, @JvmField val tag: String)
