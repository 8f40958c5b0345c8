/*
 * Shows the toolbar's alarm count badge: hidden when the count is null or zero, the number itself
 * for one to nine, and "9+" otherwise.
 */
package app.obleza

import android.view.View
import com.jalnelia.mangolingo.fragments.main.MainToolbarFragment

class AlarmCountBadgeUpdate(
    private val count: Int?,
    private val fragment: MainToolbarFragment,
) {
    fun run() {
        with(fragment.binding.alarmCount) {
            when {
                count == null || count == 0 -> visibility = View.GONE

                count in 1..9 -> {
                    visibility = View.VISIBLE
                    fragment.binding.alarmCount.text = count.toString()
                }

                else -> {
                    visibility = View.VISIBLE
                    fragment.binding.alarmCount.text = "9+"
                }
            }
        }
    }
}
