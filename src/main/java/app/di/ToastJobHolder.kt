/*
 * Holds the toast job shared by every NetworkMonitor instance in the process.
 */
package app.di

import kotlinx.coroutines.Job

object ToastJobHolder {
    var job: Job? = null
}
