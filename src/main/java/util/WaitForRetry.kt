package util

import app.util.delay3Seconds

/** Waits the 3 seconds before a retry when [retry] is set; returns at once otherwise. */
suspend fun waitForRetry(retry: Boolean) = retry.delay3Seconds()
