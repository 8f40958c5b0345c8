/*
 * Lets an activity expose a Job as playerScope; PlayerPopupWindow weakly references any activity
 * that implements it.
 */
package app.popup

import kotlinx.coroutines.Job
interface PlaybackHost {
    val playerScope: Job
}
