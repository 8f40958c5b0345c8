package logging

import android.content.Context

/**
 * Logging set-up read by EntityMapper.logEvent/logError: events are posted only once a config and
 * an application context are set.
 */
object Logger {
    @JvmField
    var config: Any? = null

    @JvmField
    var appContext: Context? = null
}

/** Where an error report comes from (the LogLimiter's current context). */
class LogContext(@JvmField val name: String)
