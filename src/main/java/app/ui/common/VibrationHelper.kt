/*
 * Plays one fixed vibration pattern that does not repeat, through VibrationEffect on API 26 and
 * later and the older call below that.
 */
package app.ui.common

import android.app.Activity
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object VibrationHelper {

    fun vibrate(activity: Activity) {
        // Times in ms: wait 0, on 100, off 50, on 100, off 50, on 200; the -1 below means no
        // repeat.
        val pattern = longArrayOf(0, 100, 50, 100, 50, 200)
        val vibrator = activity.getSystemService(Vibrator::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            vibrator?.vibrate(pattern, -1)
        }
    }
}
