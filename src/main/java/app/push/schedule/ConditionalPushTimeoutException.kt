/*
 * Exception stating that the conditional push worker didn't run in time, built with a wrapped
 * exception whose own cause is null.
 */
package app.push.schedule

class ConditionalPushTimeoutException : Exception(
    "Conditional push worker didn't work in time",
    Exception(null as Throwable?)
)
