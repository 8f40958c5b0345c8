/*
 * Observes alarm values and, for each non-null alarm with data and a type, hands the observer, the
 * type, the alarm and an AlarmCallback built on this observer to showAlarm.
 */
package com.jalnelia.mangolingo.fragments.main

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.db.Alarm
import app.core.base.ui.main.AlarmCallback
import app.core.base.ui.main.showAlarm

class AlarmObserver(private val fragment: MainFragment) : Observer<Alarm?> {

    override fun onChanged(alarm: Alarm?) {
        if (alarm != null && alarm.data != null) {
            alarm.type?.let { type ->
                val callback = AlarmCallback(this)
                // launchWhenStarted holds the call back until the fragment is at least STARTED.
                fragment.lifecycleScope.launchWhenStarted {
                    showAlarm(
                        this@AlarmObserver,
                        type,
                        alarm,
                        callback
                    )
                }
            }
        }
    }
}
