package viewmodel

import androidx.lifecycle.ViewModel
import app.alarm.AlarmRepository2
import app.guide.GuideLineFlags

/**
 * Declares no members beyond the injected repository and GuideLineFlags.
 */
class AppViewModel(
    private val repository: AlarmRepository2,
    private val useCase: GuideLineFlags,
) : ViewModel() {
    /** The one-time prompt flags, e.g. the battery-saver (auto-start) hint of the reminder screen. */
    val userAppHistory: GuideLineFlags get() = useCase

    /** Whether a study reminder is set (the level page offers the reminder dialog only without one). */
    fun isReminderOn(): Boolean = repository.isAlarmEnabled()
}
