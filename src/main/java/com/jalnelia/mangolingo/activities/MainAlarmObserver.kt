/*
 * Moves the bottom navigation on each Alarm change and ignores the value, null included. Kind 0
 * selects home unless bottomNavIndex is already 0. Kind 1 selects profile unless it is already 2.
 * Any other kind throws.
 */
package com.jalnelia.mangolingo.activities

import androidx.lifecycle.Observer
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Alarm

class MainAlarmObserver<T : Alarm?>(private val kind: Int, private val activity: MainActivity) : Observer<T> {

    override fun onChanged(data: T) {
        when (kind) {
            0 -> {
                // The guard skips re-selecting the tab that is already current.
                if (activity.bottomNavIndex != 0) {
                    activity.binding.bottomNavigation.selectedItemId = R.id.nav_home_item
                }
            }
            1 -> {
                if (activity.bottomNavIndex != 2) {
                    activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
                }
            }
            else -> throw NullPointerException()
        }
    }
}
