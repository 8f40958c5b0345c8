package com.jalnelia.mangolingo.activities.splash

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import splash.TimedTask

// Records the startup duration once the first non-null bundle arrives, then stops observing.
class StartupTimingObserver(
    private val liveData: LiveData<Bundle>,
    private val timing: SplashActivity.ElapsedTimer
) : Observer<Bundle?> {
    override fun onChanged(value: Bundle?) {
        if (value != null) {
            // Removed before recording, so later bundles cannot overwrite the recorded duration.
            liveData.removeObserver(this)
            timing.finished = true
            // For example, startMillis 1000 and a current time of 1750 give elapsed 750.
            timing.elapsed = System.currentTimeMillis() - timing.startTime
            TimedTask.ElapsedReporter.reportElapsed(timing)
        }
    }
}
