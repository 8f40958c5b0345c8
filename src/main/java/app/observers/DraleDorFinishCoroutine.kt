/*
 * Ends the given DraleDorActivity by calling finish on it.
 */
package app.observers

import com.jalnelia.mangolingo.activities.DraleDorActivity

/** Closes [activity]. */
suspend fun DraleDorFinishCoroutine(activity: DraleDorActivity) {
    activity.finish()
}
